/*
 * Static helpers that start or join strings for log lines. create and newBuilder do the same
 * thing, and concat joins any objects in order.
 */
package text;

/**
 * Starts the StringBuilder chains used to build log lines and messages.
 */
public final class StringBuilderFactory {

    /**
     * A new builder holding start.
     */
    public static StringBuilder create(String start) {
        // A null start throws NullPointerException, since StringBuilder(String) needs text.
        return new StringBuilder(start);
    }

    /**
     * A new builder holding start.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * The given parts joined in order; null parts appear as "null".
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // Each part is appended through String.valueOf, so a null part adds "null"; no
            // arguments give "".
            builder.append(part);
        }
        return builder.toString();
    }
}
