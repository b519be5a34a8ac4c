package util;

/**
 * Stand-in for the app's string decoder: it is not a decoder. decrypt returns the stored text as
 * it is, so the bundled data is kept in plain text.
 */
public final class StringCipher {

    public static String decrypt(String text, String key) {
        return text;
    }
}
