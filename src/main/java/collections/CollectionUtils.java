package collections;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public final class CollectionUtils {
    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
