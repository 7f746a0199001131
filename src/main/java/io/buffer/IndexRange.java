/*
 * Stores a mutable start and end, plus copies of the constructor's values for later use.
 */
package io.buffer;

public final class IndexRange {
    public int end;
    public int start;
    public int initialStart;
    public int initialEnd;

    public IndexRange(int start, int end) {
        this.start = start;
        this.end = end;
        initialStart = start;
        initialEnd = end;
    }
}
