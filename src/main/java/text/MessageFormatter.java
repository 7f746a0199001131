/*
 * Joins a message and a value using string concatenation, so a null value prints as "null" and a
 * null message as "null".
 */
package text;

/**
 * Builds short messages from a fixed text and a value.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /** Returns the message followed by the value; a null value appears as "null". */
    public static String format(String message, Object value) {
        return message + value;
    }
}
