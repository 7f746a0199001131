/*
 * Two static helpers. appendAll appends parts to the same builder and returns it, so calls can be
 * chained. equals compares two strings and treats two nulls as equal.
 */
package strings;

/**
 * Small string helpers.
 */
public final class StringUtils {

    /**
     * Appends each part to builder in order and returns builder.
     */
    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        // A null part is appended as "null"; a null array throws NullPointerException.
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean equals(String a, String b) {
        // Only one null gives false; otherwise String.equals decides.
        return a == null ? b == null : a.equals(b);
    }
}
