/*
 * Read-only lookup wrapper over a code-to-code map.
 */
package data;

import java.util.Map;

/**
 * A table from one code to another, such as a language alias to its preferred code.
 */
public final class StringMap {

    private final Map<String, String> entries;

    public StringMap(Map<String, String> entries) {
        // The map is kept as given, without a copy.
        this.entries = entries;
    }

    /** Returns the value stored for key, or null when the table has no such key. */
    public String get(String key) {
        return entries.get(key);
    }
}
