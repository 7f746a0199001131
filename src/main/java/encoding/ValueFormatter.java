/*
 * Declares one method that turns any object value into a String.
 */
package encoding;

public interface ValueFormatter {
    String format(Object value);
}
