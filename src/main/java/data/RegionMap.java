/*
 * Read-only lookup of the regions inside a containing region.
 */
package data;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Region containment: for each containing region code, the codes of the regions inside it.
 */
public final class RegionMap {

    private final Map<String, Set<String>> contained;

    /**
     * The map is stored as given, without a copy.
     */
    public RegionMap(Map<String, Set<String>> contained) {
        this.contained = contained;
    }

    /** Returns the codes contained in container, or an empty set for a code with no entry. */
    public Set<String> get(String container) {
        Set<String> regions = contained.get(container);
        // An unknown container gives the shared immutable empty set, never null.
        return regions == null ? Collections.emptySet() : regions;
    }
}
