package strings;

/**
 * Holds only static helpers.
 */
public final class StringUtils {
    // A builder that already holds text, ready for append.
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
