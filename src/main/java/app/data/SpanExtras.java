/*
 * Holds an IndexedMap of spans and a dirty flag that starts false, and prints the map's items
 * between angle brackets.
 */
package app.data;

import collection.IndexedMap;

public class SpanExtras {
    public final IndexedMap spans;
    public boolean dirty;
    
    {
        this.dirty = false;
    }
    
    public SpanExtras(final IndexedMap spans) {
        this.spans = spans;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SpanExtras<");
        // The loop body runs exactly once, for this instance, because the update sets the variable
        // to null.
        for (SpanExtras spanExtras = this; spanExtras != null; spanExtras = null) {
            for (int i = 0; i < spanExtras.spans.size; ++i) {
                sb.append(this.spans.itemAt(i));
                // Every item is followed by "], ", so items a and b print as SpanExtras<a], b], >.
                sb.append("], ");
            }
        }
        sb.append(">");
        return sb.toString();
    }
}
