/*
 * Map entry that is also a node of two structures at once: a tree, through parent, left, right and
 * height, and a circular doubly linked list through before and after.
 */
package app.data;

import java.util.Map;

/**
 * allowNull decides whether setValue accepts null; key is fixed at creation while value can
 * change.
 */
public final class LinkedEntryNode implements Map.Entry {
    public final boolean allowNull;
    public LinkedEntryNode before;
    public final Object key;
    public LinkedEntryNode left;
    public LinkedEntryNode after;
    public LinkedEntryNode right;
    public LinkedEntryNode parent;
    public int height;
    public Object value;

    /**
     * The new node is spliced between before and after, which must both be non-null; height starts
     * at 1 for a new leaf.
     */
    public LinkedEntryNode(boolean allowNull, LinkedEntryNode parent, Object key, LinkedEntryNode before, LinkedEntryNode after) {
        this.parent = parent;
        this.key = key;
        this.allowNull = allowNull;
        this.height = 1;
        this.before = before;
        this.after = after;
        after.before = this;
        before.after = this;
    }

    /**
     * Sentinel node whose before and after point at itself, making an empty circular list; its key
     * is null and its height stays 0.
     */
    public LinkedEntryNode(boolean allowNull) {
        this.key = null;
        this.allowNull = allowNull;
        this.after = this;
        this.before = this;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object other) {
        if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) other;
            Object thisKey = this.key;
            // Keys and values are compared with null matching only null, so an entry with null key
            // and value equals any other such entry.
            if (thisKey != null ? thisKey.equals(entry.getKey()) : entry.getKey() == null) {
                Object thisValue = this.value;
                if (thisValue != null ? thisValue.equals(entry.getValue()) : entry.getValue() == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Object thisKey = this.key;
        int hashCode = thisKey == null ? 0 : thisKey.hashCode();
        Object thisValue = this.value;
        // XOR of key and value hash codes, with 0 for null, so equal entries of any Map.Entry
        // class hash the same.
        return hashCode ^ (thisValue != null ? thisValue.hashCode() : 0);
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object newValue) {
        // Rejects null only when the node was built with allowNull false; the old value is
        // returned either way.
        if (newValue == null && !this.allowNull) {
            throw new NullPointerException("value == null");
        }
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.key) + "=" + String.valueOf(this.value);
    }
}
