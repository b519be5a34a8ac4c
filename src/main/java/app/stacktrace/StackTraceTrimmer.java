/*
 * Caps stack traces at 1024 frames. Short traces pass through unchanged; longer ones go through
 * the filter chain in order until a result fits, and the fallback truncator handles whatever is
 * still too long.
 */
package app.stacktrace;

public final class StackTraceTrimmer implements StackTraceFilter {
    public final StackTraceFilter[] filterChain;
    public final StackTraceTruncator fallbackTruncator;

    public StackTraceTrimmer(StackTraceFilter... filterChain) {
        this.filterChain = filterChain;
        this.fallbackTruncator = new StackTraceTruncator();
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // Traces of up to 1024 frames are returned unchanged.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }

        StackTraceElement[] trimmedStackTrace = stackTrace;

        for (StackTraceFilter filter : filterChain) {
            if (trimmedStackTrace.length <= 1024) {
                break;
            }

            trimmedStackTrace = filter.trim(stackTrace);
        }

        // Example: a 3000-frame trace that no filter shortens enough, or any long trace with an
        // empty chain, is truncated here.
        if (trimmedStackTrace.length > 1024) {
            trimmedStackTrace = fallbackTruncator.trim(trimmedStackTrace);
        }
        return trimmedStackTrace;
    }
}
