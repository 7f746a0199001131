/*
 * List view of the values stored under one key of a MultimapBase, forwarding to the delegate list
 * while keeping multimap.totalSize in step with element counts. Every method except addAll calls
 * refreshIfEmpty first. Adds that make the list non-empty call addToMap, and remove calls
 * removeIfEmpty afterwards. Sublists share the multimap and key and point at the topmost list as
 * their ancestor.
 */
package app.data;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public class WrappedList extends ValueCollection implements List {
    public final MultimapBase multimap;

    public WrappedList(MultimapBase multimap, Object key, List list, ValueCollection ancestor) {
        super(multimap, key, list, ancestor);
        this.multimap = multimap;
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        refreshIfEmpty();
        // Emptiness is captured before the add, so only the first element triggers addToMap.
        boolean wasEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        this.multimap.totalSize++;
        if (wasEmpty) {
            addToMap();
        }
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int oldSize = size();
        boolean changed = ((List) this.delegate).addAll(i, collection);
        if (changed) {
            // totalSize grows by the actual size change: a list of 2 with 3 added has 5 elements,
            // so totalSize rises by 3.
            this.multimap.totalSize += this.delegate.size() - oldSize;
            if (oldSize == 0) {
                addToMap();
                return true;
            }
        }
        return changed;
    }

    @Override // java.util.List
    public final Object get(int i) {
        refreshIfEmpty();
        return ((List) this.delegate).get(i);
    }

    @Override // java.util.List
    public final int indexOf(@CheckForNull Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).indexOf(obj);
    }

    @Override // java.util.List
    public final int lastIndexOf(@CheckForNull Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).lastIndexOf(obj);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        refreshIfEmpty();
        return new ValueListIterator(this);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        refreshIfEmpty();
        Object removed = ((List) this.delegate).remove(i);
        this.multimap.totalSize--;
        removeIfEmpty();
        return removed;
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        refreshIfEmpty();
        // set replaces an element without changing the count, so totalSize is left alone.
        return ((List) this.delegate).set(i, obj);
    }

    @Override // java.util.List
    public final List subList(int i, int i2) {
        refreshIfEmpty();
        MultimapBase multimap = this.multimap;
        Object key = this.key;
        List subList = ((List) this.delegate).subList(i, i2);
        ValueCollection ancestor = this.ancestor;
        // A top-level list becomes the ancestor of its sublists, and a sublist passes its own
        // ancestor on, so nested sublists point at the root.
        if (ancestor == null) {
            ancestor = this;
        }
        multimap.getClass();
        // RandomAccess sublists get the indexed variant; multimap.getClass() above throws if the
        // multimap is null.
        return subList instanceof RandomAccess ? new IndexedWrappedList(multimap, key, subList, ancestor) : new WrappedList(multimap, key, subList, ancestor);
    }

    @Override // java.util.List
    public final ListIterator listIterator(int i) {
        refreshIfEmpty();
        return new ValueListIterator(this, i);
    }
}
