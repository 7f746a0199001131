/*
 * Base iterator over a CompactMap's array slots that fails fast when the map's modCount moves away
 * from the value it recorded. Subclasses choose what each slot yields through elementAt, while
 * next and remove share index, lastReturned and expectedModCount.
 */
package app.data;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class ArrayMapIterator implements Iterator {
  public final CompactMap map;
  public int expectedModCount;
  public int index;
  public int lastReturned;

  public ArrayMapIterator(CompactMap map) {
    this.map = map;
    this.expectedModCount = map.modCount;
    // An index of -1 means the iterator is exhausted, so an empty map starts out that way.
    this.index = map.isEmpty() ? -1 : 0;
    this.lastReturned = -1;
  }

  public abstract Object elementAt(int index);

  @Override
  public final boolean hasNext() {
    return index >= 0;
  }

  @Override
  public final Object next() {
    if (map.modCount != expectedModCount) {
      throw new ConcurrentModificationException();
    }
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    lastReturned = index;
    Object result = elementAt(index);
    index++;
    // Example: with size 2, the second call to next() raises index to 2, which is then turned into
    // -1.
    if (index >= map.size) {
      index = -1;
    }
    return result;
  }

  @Override
  public final void remove() {
    if (map.modCount != expectedModCount) {
      throw new ConcurrentModificationException();
    }
    Checks.checkState("no calls to next() since the last call to remove()", lastReturned >= 0);
    expectedModCount += 32;
    map.remove(map.keys[lastReturned]);
    // If next() had already set index to -1 at the end, this makes it -2, which hasNext still
    // reads as done.
    index--;
    lastReturned = -1;
  }
}
