/*
 * Accumulates string pairs in a HashMap and turns them into a StringMap on build.
 */
package data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects code pairs and turns them into a {@link StringMap}.
 */
public final class StringMapBuilder {

    private final HashMap<String, String> entries;

    public StringMapBuilder(int initialCapacity) {
        // initialCapacity only sizes the HashMap; the builder still grows past it.
        this.entries = new HashMap<>(initialCapacity);
    }

    /** Adds one pair; a repeated key replaces the earlier value. */
    public StringMapBuilder put(String key, String value) {
        entries.put(key, value);
        return this;
    }

    /** Builds the table; frozen makes it unmodifiable, otherwise it keeps a copy of the pairs. */
    public StringMap build(boolean frozen) {
        // The pairs are copied first, so later puts leave an already built table unchanged.
        Map<String, String> copy = new HashMap<>(entries);
        return new StringMap(frozen ? Collections.unmodifiableMap(copy) : copy);
    }
}
