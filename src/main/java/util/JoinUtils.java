/*
 * Joins a list of strings with commas through String.join.
 */
package util;

import java.util.List;

/**
 * Joins strings into one comma-separated value, as the backend expects lists of image URLs.
 */
public final class JoinUtils {

    private JoinUtils() {
    }

    /** Returns the items joined with ",", e.g. ["a", "b"] gives "a,b". */
    public static String join(List<String> items) {
        // An empty list gives "", and a null element is written as "null".
        return String.join(",", items);
    }
}
