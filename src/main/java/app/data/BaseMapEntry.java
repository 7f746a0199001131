/*
 * Gives entries equality by key and value, the XOR hash and key=value text, all built from the
 * getKey and getValue that subclasses supply.
 */
package app.data;

import java.util.Map;
import java.util.Objects;

/**
 * A map entry that compares, hashes and prints itself as {@link Map.Entry} describes.
 */
public abstract class BaseMapEntry implements Map.Entry {

    @Override
    public boolean equals(Object obj) {
        // Any Map.Entry may compare equal, not only this class, as the Map.Entry contract
        // requires.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) obj;
        return Objects.equals(getKey(), other.getKey()) && Objects.equals(getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        Object value = getValue();
        // A null key or value counts as 0, so key "a" with a null value hashes to "a".hashCode().
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
