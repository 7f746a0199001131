/*
 * Hash set kept in flat arrays. The table field maps each bucket to the 1-based slot of its first
 * entry. The links array pairs each entry's high hash bits with the 1-based slot of the next entry
 * in its bucket, and elements holds the values densely in slots 0 to size-1. Storage is allocated
 * on the first add, sized until then from an expected size held in metadata. When an add finds
 * nine or more entries already in its bucket chain, every element moves into a LinkedHashSet
 * stored in table, and all later operations delegate to it.
 */
package app.data;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.CheckForNull;

public final class CompactSet extends AbstractSet implements Serializable {
    /**
     * Either the bucket array, which clear handles as byte[], short[] or int[], or the
     * LinkedHashSet after conversion; null before the first add and again after clear in set mode.
     */
    @CheckForNull
    public transient Object table;
    /**
     * For each entry, the bits above the mask hold its hash bits and the bits under the mask hold
     * the 1-based slot of the next entry in the bucket, with 0 ending the chain.
     */
    @CheckForNull
    public transient int[] links;
    /**
     * Values in slots 0 to size-1 with no gaps, since remove moves the last element into any freed
     * slot.
     */
    @CheckForNull
    public transient Object[] elements;
    /**
     * Entry count in array mode only; size() reads the backing set instead once conversion has
     * happened.
     */
    public transient int size;
    // Low 5 bits hold the table size exponent, the remaining bits count modifications.
    public transient int metadata;

    public CompactSet() {
        // Until the table exists, metadata holds the expected size rather than the exponent; 3
        // here, which add turns into a 4-bucket table with 3-slot arrays.
        this.metadata = Math.min(Math.max(3, 1), 1073741823);
    }

    /**
     * Non-null only after conversion, when table holds a Set instead of a bucket array.
     */
    @CheckForNull
    public final Set backingSet() {
        Object table = this.table;
        if (table instanceof Set) {
            return (Set) table;
        }
        return null;
    }

    /**
     * Returns false when the element is already present. In array mode the new element takes slot
     * size, gets a link with next 0 and joins the tail of its bucket chain. The table is rebuilt
     * whenever the new size would exceed the mask, so entries never outnumber the mask.
     */
    @Override
    public final boolean add(Object element) {
        boolean uninitialized = this.isUninitialized();
        int growthFactor = 4;
        if (uninitialized) {
            Checks.checkState("Arrays already allocated", this.isUninitialized());
            int expectedSize = this.metadata;
            // Rounds expected size plus one up to a power of two: expected 5 gives 6,
            // highestOneBit 4, and since 6 > 4 the result is 8 buckets, while expected 3 gives
            // exactly 4. A doubling that overflows to zero or below is clamped to 2^30.
            int buckets = Math.max(expectedSize + 1, 2);
            int tableSize = Integer.highestOneBit(buckets);
            if (buckets > (int) (double) tableSize) {
                tableSize += tableSize;
                if (tableSize <= 0) {
                    tableSize = 1073741824;
                }
            }
            int capacity = Math.max(4, tableSize);
            this.table = HashTableOps.newTable(capacity);
            // Puts log2 of the capacity in the low 5 bits in place of the expected size: capacity
            // 4 gives 32 - numberOfLeadingZeros(3) = 2, so the mask becomes 3.
            this.metadata = 32 - Integer.numberOfLeadingZeros(capacity - 1) & 0x1f | this.metadata & ~0x1f;
            // Entry arrays start at the expected size and grow separately from the bucket table,
            // further down in add.
            this.links = new int[expectedSize];
            this.elements = new Object[expectedSize];
        }
        Set backing = this.backingSet();
        if (backing == null) {
            int[] links = this.links;
            links.getClass();
            Object[] elements = this.elements;
            elements.getClass();
            int index = this.size;
            int newSize = index + 1;
            // The low exponent bits of the smeared hash choose the bucket; the high bits are kept
            // in links so that most non-matches are rejected before equals runs.
            int hash = Hashes.smearedHash(element);
            int mask = (1 << (this.metadata & 0x1f)) - 1;
            int bucket = hash & mask;
            Object table = this.table;
            table.getClass();
            int next = HashTableOps.getEntry(bucket, table);
            // Empty bucket: the new entry becomes the head, stored as newSize (slot plus one) so
            // that 0 keeps meaning empty.
            if (next == 0) {
                if (newSize > mask) {
                    // Growth quadruples while the mask is below 32 and then doubles: mask 3 with a
                    // fourth entry rebuilds to 16 buckets (mask 15), mask 31 to 128 and mask 127
                    // to 256.
                    mask = this.resizeTable(mask, (mask + 1) * (mask >= 32 ? 2 : growthFactor), hash, index);
                } else {
                    Object currentTable = this.table;
                    currentTable.getClass();
                    HashTableOps.setEntry(bucket, newSize, currentTable);
                }
            } else {
                int hashPrefixMask = ~mask;
                int hashPrefix = hash & hashPrefixMask;
                int position = 0;
                int chainLength = 0;
                int entryIndex;
                int entryPrefix;
                do {
                    entryIndex = next - 1;
                    int entry = links[entryIndex];
                    entryPrefix = entry & hashPrefixMask;
                    // Comparing the stored high hash bits first limits equals calls to likely
                    // matches.
                    if (entryPrefix == hashPrefix && ObjectUtils.equal(element, elements[entryIndex])) {
                        return false;
                    }
                    // The next slot sits in the low bits; chainLength counts only entries already
                    // present, not the one being added.
                    next = entry & mask;
                    chainLength++;
                } while (next != 0);
                // A long bucket chain switches storage to a linked hash set.
                if (chainLength >= 9) {
                    int capacity = (1 << (this.metadata & 0x1f)) - 1 + 1;
                    Set linked = new LinkedHashSet<>(capacity, 1.0F);
                    // Position -1 ends the copy loop, so an empty set copies nothing.
                    if (this.isEmpty()) {
                        position = -1;
                    }
                    while (position >= 0) {
                        Object[] current = this.elements;
                        current.getClass();
                        linked.add(current[position]);
                        position++;
                        if (position < this.size) {
                            continue;
                        }
                        position = -1;
                    }
                    this.table = linked;
                    this.links = null;
                    this.elements = null;
                    this.metadata += 32;
                    return linked.add(element);
                }
                // Appending can also need a larger table; resizeTable places the new entry itself,
                // so the tail link is rewritten only when no resize happens.
                if (newSize > mask) {
                    mask = this.resizeTable(mask, (mask + 1) * (mask < 32 ? 4 : 2), hash, index);
                } else {
                    // Points the current tail at the new 1-based slot while keeping the tail's own
                    // hash bits.
                    links[entryIndex] = newSize & mask | entryPrefix;
                }
            }
            int[] currentLinks = this.links;
            currentLinks.getClass();
            int length = currentLinks.length;
            if (newSize > length) {
                // Entry arrays grow by about half and are forced odd: length 3 becomes (1 + 3) | 1
                // = 5, then 5 becomes 7 and 7 becomes 11, capped at 2^30 - 1.
                int newCapacity = Math.min(1073741823, Math.max(1, length >>> 1) + length | 1);
                if (newCapacity != length) {
                    int[] oldLinks = this.links;
                    oldLinks.getClass();
                    this.links = Arrays.copyOf(oldLinks, newCapacity);
                    Object[] oldElements = this.elements;
                    oldElements.getClass();
                    this.elements = Arrays.copyOf(oldElements, newCapacity);
                }
            }
            // Uses the mask after any resize; the link holds only the entry's high hash bits and
            // next 0, because the entry ends its chain.
            int entryHash = ~mask & hash;
            int[] resizedLinks = this.links;
            resizedLinks.getClass();
            resizedLinks[index] = entryHash;
            Object[] resizedElements = this.elements;
            resizedElements.getClass();
            resizedElements[index] = element;
            this.size = newSize;
            this.metadata += 32;
            return true;
        }
        return backing.add(element);
    }

    /**
     * Array mode keeps the arrays and zeroes them, so later adds reuse their sizes. Set mode drops
     * the Set and stores the old count, at least 3, as the expected size for the next add: 40
     * elements give 64 buckets and 40-slot arrays.
     */
    @Override
    public final void clear() {
        if (this.isUninitialized()) {
            return;
        }
        this.metadata += 32;
        Set backing = this.backingSet();
        if (backing != null) {
            this.metadata = Math.min(Math.max(this.size(), 3), 1073741823);
            backing.clear();
            this.table = null;
            this.size = 0;
            return;
        }
        Object[] elements = this.elements;
        elements.getClass();
        // Nulls only the used slots so the removed values are no longer referenced by the set.
        Arrays.fill(elements, 0, this.size, null);
        Object table = this.table;
        table.getClass();
        // The bucket array's element type varies, so each type is zeroed through its own fill
        // overload.
        if (table instanceof byte[]) {
            Arrays.fill((byte[]) table, (byte) 0);
        } else if (table instanceof short[]) {
            Arrays.fill((short[]) table, (short) 0);
        } else {
            Arrays.fill((int[]) table, 0);
        }
        int[] links = this.links;
        links.getClass();
        Arrays.fill(links, 0, this.size, 0);
        this.size = 0;
    }

    /**
     * Walks the bucket chain the same way add does, testing high hash bits before equals; a set
     * with no storage yet holds nothing.
     */
    @Override
    public final boolean contains(@CheckForNull Object element) {
        if (this.isUninitialized()) {
            return false;
        }
        Set backing = this.backingSet();
        if (backing != null) {
            return backing.contains(element);
        }
        int hash = Hashes.smearedHash(element);
        int mask = (1 << (this.metadata & 0x1f)) - 1;
        Object table = this.table;
        table.getClass();
        int next = HashTableOps.getEntry(hash & mask, table);
        if (next != 0) {
            int hashPrefixMask = ~mask;
            int hashPrefix = hash & hashPrefixMask;
            do {
                int[] links = this.links;
                links.getClass();
                // Chain values are 1-based, so a decrement gives the slot.
                next--;
                int entry = links[next];
                if ((entry & hashPrefixMask) == hashPrefix) {
                    Object[] elements = this.elements;
                    elements.getClass();
                    if (ObjectUtils.equal(element, elements[next])) {
                        return true;
                    }
                }
                next = entry & mask;
            } while (next != 0);
        }
        return false;
    }

    /**
     * Rebuilds the bucket table at newCapacity, a power of two, rewrites every link for the new
     * mask and returns that mask. The entry at targetIndex is not in the old table yet; it is
     * placed first, so rehashed entries are pushed in front of it and it stays last in its chain,
     * matching the next-0 link that add writes for it.
     */
    public final int resizeTable(int oldMask, int newCapacity, int targetHash, int targetIndex) {
        int newMask = newCapacity - 1;
        Object newTable = HashTableOps.newTable(newCapacity);
        if (targetIndex != 0) {
            HashTableOps.setEntry(targetHash & newMask, targetIndex + 1, newTable);
        }
        Object oldTable = this.table;
        oldTable.getClass();
        int[] links = this.links;
        links.getClass();
        for (int bucket = 0; bucket <= oldMask; bucket++) {
            int entry;
            for (int next = HashTableOps.getEntry(bucket, oldTable); next != 0; next = entry & oldMask) {
                int entryIndex = next - 1;
                entry = links[entryIndex];
                // Restores the hash bits the new mask needs, with high bits from the link and low
                // bits equal to the old bucket. For example, with old mask 3, bucket 2 and stored
                // bits 0b10100, the result is 0b10110, which lands in bucket 6 under mask 15.
                int fullHash = ~oldMask & entry | bucket;
                int newBucket = fullHash & newMask;
                int newNext = HashTableOps.getEntry(newBucket, newTable);
                // Each rehashed entry is pushed onto the front of its new chain: the bucket points
                // at it, and its link takes the new high bits plus the previous head as next.
                HashTableOps.setEntry(newBucket, next, newTable);
                links[entryIndex] = ~newMask & fullHash | newNext & newMask;
            }
        }
        this.table = newTable;
        // The exponent is 32 - numberOfLeadingZeros(newMask): mask 15 gives 4.
        this.metadata = 32 - Integer.numberOfLeadingZeros(newMask) & 0x1f | this.metadata & ~0x1f;
        return newMask;
    }

    @Override
    public final boolean isEmpty() {
        return this.size() == 0;
    }

    @Override
    public final Iterator iterator() {
        Set backing = this.backingSet();
        if (backing != null) {
            return backing.iterator();
        }
        return new CompactSetIterator(this);
    }

    /**
     * HashTableOps.removeEntry unlinks the match and returns its slot, or -1 when the element is
     * absent; the last element then fills that slot so elements stays dense.
     */
    @Override
    public final boolean remove(@CheckForNull Object element) {
        if (this.isUninitialized()) {
            return false;
        }
        Set backing = this.backingSet();
        if (backing != null) {
            return backing.remove(element);
        }
        int mask = (1 << (this.metadata & 0x1f)) - 1;
        Object table = this.table;
        table.getClass();
        int[] links = this.links;
        links.getClass();
        Object[] elements = this.elements;
        elements.getClass();
        int index = HashTableOps.removeEntry(element, null, mask, table, links, elements, null);
        if (index != -1) {
            Object currentTable = this.table;
            currentTable.getClass();
            int[] currentLinks = this.links;
            currentLinks.getClass();
            Object[] currentElements = this.elements;
            currentElements.getClass();
            int lastIndex = this.size() - 1;
            if (index < lastIndex) {
                // Move the last element into the freed slot and relink its chain.
                Object moved = currentElements[index] = currentElements[lastIndex];
                currentElements[lastIndex] = null;
                currentLinks[index] = currentLinks[lastIndex];
                currentLinks[lastIndex] = 0;
                // Finds what pointed at the moved entry's old 1-based slot, either the bucket head
                // or a predecessor in the chain. With size 5 and slot 1 removed, the element from
                // slot 4 moves to slot 1 and the reference 5 becomes 2.
                int bucket = Hashes.smearedHash(moved) & mask;
                int next = HashTableOps.getEntry(bucket, currentTable);
                int lastEntry = lastIndex + 1;
                if (next == lastEntry) {
                    HashTableOps.setEntry(bucket, index + 1, currentTable);
                } else {
                    int entryIndex;
                    int entry;
                    do {
                        entryIndex = next - 1;
                        entry = currentLinks[entryIndex];
                        next = entry & mask;
                    } while (next != lastEntry);
                    // Rewrites only the next bits, keeping the predecessor's hash bits.
                    currentLinks[entryIndex] = index + 1 & mask | entry & ~mask;
                }
            } else {
                // The removed entry was in the last slot, so clearing that slot is enough.
                currentElements[index] = null;
                currentLinks[index] = 0;
            }
            this.size--;
            this.metadata += 32;
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        Set backing = this.backingSet();
        return backing != null ? backing.size() : this.size;
    }

    /**
     * Copies only the used slots, so the result has exactly size elements in slot order.
     */
    @Override
    public final Object[] toArray() {
        if (this.isUninitialized()) {
            return new Object[0];
        }
        Set backing = this.backingSet();
        Object[] result;
        if (backing != null) {
            result = backing.toArray();
        } else {
            Object[] elements = this.elements;
            elements.getClass();
            result = Arrays.copyOf(elements, this.size);
        }
        return result;
    }

    public CompactSet(int expectedSize) {
        this.metadata = Math.min(Math.max(2, 1), 1073741823);
    }

    /**
     * Follows the Collection.toArray(T[]) contract. An array that is too small is replaced by one
     * of the same component type, made through copyOf(array, 0) and then copyOf(count); a larger
     * array gets null just after the last element. With no storage, a non-empty array gets null in
     * slot 0.
     */
    @Override
    public final Object[] toArray(Object[] array) {
        if (this.isUninitialized()) {
            if (array.length > 0) {
                array[0] = null;
            }
            return array;
        }
        Set backing = this.backingSet();
        if (backing != null) {
            array = backing.toArray(array);
        } else {
            Object[] elements = this.elements;
            elements.getClass();
            int count = this.size;
            // Checks that count fits inside the elements array before copying.
            Checks.checkPositionIndexes(0, count, elements.length);
            int length = array.length;
            if (length < count) {
                if (array.length != 0) {
                    array = Arrays.copyOf(array, 0);
                }
                array = Arrays.copyOf(array, count);
            } else if (length > count) {
                array[count] = null;
            }
            System.arraycopy(elements, 0, array, 0, count);
        }
        return array;
    }

    /**
     * True until the first add allocates storage, and again after clear in set mode.
     */
    public final boolean isUninitialized() {
        return this.table == null;
    }

    // The fields are transient, so the elements are written and read here, one by one.
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        // The count is written first so readObject knows how many elements follow and can presize
        // from it.
        stream.writeInt(this.size());
        for (Object element : this) {
            stream.writeObject(element);
        }
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        int count = stream.readInt();
        // Nothing transient was restored, so table is null and the first add reads metadata as the
        // expected size: 10 elements give 16 buckets and 10-slot arrays, and 0 elements give 1.
        this.metadata = Math.min(Math.max(count, 1), 1073741823);
        for (int i = 0; i < count; i++) {
            this.add(stream.readObject());
        }
    }
}
