/*
 * SortedArrayMap whose FieldDescriptor keys, in both the array entries and the overflow entries,
 * are frozen when the map is made immutable.
 */
package app.data;

import java.util.Map;

public final class BoundedMap extends SortedArrayMap {
  public BoundedMap(int initialCapacity) {
    super(initialCapacity);
  }

  /**
   * Freezes every key before making the map itself immutable.
   */
  @Override
  public final void makeImmutable() {
    // Freezing happens only while the map is still mutable; super.makeImmutable runs on every
    // call.
    if (!immutable) {
      for (int i = 0; i < getArrayEntryCount(); i++) {
        ((FieldDescriptor) getArrayEntryAt(i).getKey()).freeze();
      }
      for (Map.Entry entry : (Iterable<Map.Entry>) getOverflowEntries()) {
        ((FieldDescriptor) entry.getKey()).freeze();
      }
    }
    super.makeImmutable();
  }
}
