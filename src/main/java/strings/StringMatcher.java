package strings;

public final class StringMatcher {

    /** Equals that treats two nulls as equal. */
    public static boolean matches(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
