/*
 * Base for a set view over a map. Every method casts this to MapEntrySet, so subclasses must be
 * MapEntrySet instances. clear, isEmpty and size go straight to the map. removeAll and retainAll
 * try a bulk path first and, on UnsupportedOperationException, fall back to element-by-element
 * removal or to retaining keys on the map's key set.
 */
package app.data;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class MapKeySetBase extends AbstractSetBase {
    @Override
    public final void clear() {
        ((MapEntrySet) this).map.clear();
    }

    @Override
    public abstract boolean contains(@CheckForNull Object obj);

    @Override
    public final boolean isEmpty() {
        return ((MapEntrySet) this).map.isEmpty();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        try {
            return androidx.activity.y_2.h(this, collection);
        } catch (UnsupportedOperationException e) {
            // The fallback removes each element in turn; the result is true if any removal changed
            // the set.
            Iterator it = collection.iterator();
            boolean z = false;
            while (it.hasNext()) {
                Object element = it.next();
                z |= ((MapEntrySet) this).remove(element);
            }
            return z;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException e) {
            // Sizes the HashSet so the keys fit without rehashing at the default 0.75 load factor:
            // 10 entries give ceil(13.33) = 14, and very large counts use Integer.MAX_VALUE.
            int size = collection.size();
            if (size < 3) {
                androidx.appcompat.widget.l_2.n(size, "expectedSize");
                size++;
            } else if (size < 1073741824) {
                size = (int) Math.ceil(size / 0.75);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet hashSet = new HashSet<>(size);
            for (Object obj : collection) {
                // Keeps only Map.Entry elements this set contains and retains their keys on the
                // backing map's key set, which is created and cached on first use.
                if (contains(obj) && obj instanceof Map.Entry) {
                    hashSet.add(((Map.Entry) obj).getKey());
                }
            }
            KeySetCachingMap cachingMap = ((MapEntrySet) this).map.backing;
            Set set = cachingMap.keySet;
            if (set == null) {
                set = cachingMap.createKeySet();
                cachingMap.keySet = set;
            }
            return set.retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return ((MapEntrySet) this).map.size();
    }
}
