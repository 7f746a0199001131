/*
 * Keeps both arrays as given, without copying, so changes made through either reference show in
 * the other.
 */
package bytes;

/**
 * Bytes held in segments; directory[i] is the end offset of segment i.
 */
public class KeyIndex {
    public final byte[][] segments;
    public final int[] directory;

    public KeyIndex(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }
}
