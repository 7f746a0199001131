/*
 * Map entry whose key and collection value are fixed at construction; setValue always throws, so
 * the pair cannot be changed through this entry.
 */
package app.data;

import java.io.Serializable;
import java.util.Collection;

public final class ImmutableEntry extends BaseMapEntry implements Serializable {
    public final Object key;
    public final Object value;

    /**
     * The value parameter is typed Collection but is stored and returned as Object.
     */
    public ImmutableEntry(Object key, Collection value) {
        this.key = key;
        this.value = value;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    /**
     * @throws UnsupportedOperationException always
     */
    @Override // java.util.Map.Entry
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
