/*
 * Accumulates sets of regions per container with put, and build freezes them into an unmodifiable
 * RegionMap; the builder stays usable after build.
 */
package data;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Collects which regions each containing region holds and turns them into a {@link RegionMap}.
 */
public final class RegionListBuilder {

    private final HashMap<String, Set<String>> contained = new HashMap<>();

    /** Records that every code in regions lies inside container. */
    public RegionListBuilder put(String[] regions, String container) {
        // The first put for a container creates its set.
        Set<String> set = contained.get(container);
        if (set == null) {
            set = new LinkedHashSet<>();
            contained.put(container, set);
        }
        // Repeated codes are dropped and first-insertion order is kept: putting {A,B} then {B,C}
        // under X gives A, B, C.
        set.addAll(Arrays.asList(regions));
        return this;
    }

    /** Builds an unmodifiable table of what has been recorded. */
    public RegionMap build() {
        Map<String, Set<String>> copy = new HashMap<>();
        for (Map.Entry<String, Set<String>> entry : contained.entrySet()) {
            // Each set is copied, so later puts do not change a map that has already been built.
            copy.put(entry.getKey(), Collections.unmodifiableSet(new LinkedHashSet<>(entry.getValue())));
        }
        return new RegionMap(Collections.unmodifiableMap(copy));
    }
}
