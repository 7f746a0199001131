/*
 * Static byte-array helpers; the private constructor keeps the class from being instantiated.
 */
package bytes;

/**
 * Helpers for byte arrays.
 */
public final class ByteArrays {

    private ByteArrays() {
    }

    /** Returns a copy of bytes, or null when bytes is null. */
    public static byte[] copy(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }
}
