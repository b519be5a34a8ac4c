/*
 * Implements StackTraceFilter by cutting traces off after frame 1024.
 */
package app.stacktrace;

import java.util.Arrays;

/**
 * Keeps the first 1024 frames.
 */
public final class StackTraceTruncator implements StackTraceFilter {

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= 1024) {
            // Short traces come back as the same array, uncopied.
            return stackTrace;
        }
        return Arrays.copyOf(stackTrace, 1024);
    }
}
