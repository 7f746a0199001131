/*
 * Tests text for blankness by scanning characters until the first one that is not whitespace.
 */
package util;

/**
 * Small checks on text read from responses and settings.
 */
public final class ResponseBodyReader {

    private ResponseBodyReader() {
    }

    /** Returns true when text is null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isWhitespace excludes no-break spaces, so those count as content.
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
