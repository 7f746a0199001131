/*
 * Single-method interface that turns any input object into a byte array.
 */
package convert;

/**
 * Converts an input value to bytes.
 */
public interface Converter {
    byte[] apply(Object input);
}
