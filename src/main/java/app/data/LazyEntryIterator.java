/*
 * Wraps a map-entry iterator and hands back entries whose value is a LazyFieldValue inside a
 * LazyEntry; all other entries pass through as they are. hasNext and remove go straight to the
 * delegate.
 */
package app.data;

import java.util.Iterator;
import java.util.Map;

public final class LazyEntryIterator implements Iterator {

    public final Iterator delegate;

    public LazyEntryIterator(final Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        final Map.Entry entry = (Map.Entry)this.delegate.next();
        // A new LazyEntry is created on every next call, and remove still acts on the delegate's
        // current entry whether it was wrapped or not.
        if (entry.getValue() instanceof LazyFieldValue) {
            return new LazyEntry(entry);
        }
        return entry;
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }
}
