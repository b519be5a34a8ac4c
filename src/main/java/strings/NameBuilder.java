package strings;

public final class NameBuilder {

    /** Joins the parts with no separator. */
    public static String buildName(String... parts) {
        return String.join("", parts);
    }
}
