/*
 * Static null checks that throw NullPointerException; the three differ only in their message:
 * none, the expression, or the parameter name.
 */
package checks;

/**
 * Null checks; each throws a NullPointerException naming what was null.
 */
public final class Preconditions {

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Gives the same message Kotlin reports for a null non-null parameter.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
