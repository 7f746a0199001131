/*
 * Immutable list over the first size slots of an array, with a shared empty instance; its view
 * starts at index 0 and is never partial.
 */
package app.data;

public final class RegularImmutableList extends ImmutableListBase {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);

    public final transient Object[] elements;
    public final transient int size;

    public RegularImmutableList(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // The index must be in 0 to size - 1, and a null element throws NullPointerException
        // through getClass.
        IndexChecks.checkElementIndex(i, this.size);
        Object element = this.elements[i];
        element.getClass();
        return element;
    }

    @Override // ImmutableListBase
    public final int copyIntoArray(int offset, Object[] destination) {
        // Returns the next free slot: offset 2 with size 3 fills slots 2 to 4 and returns 5.
        System.arraycopy(this.elements, 0, destination, offset, this.size);
        return offset + this.size;
    }

    @Override // ImmutableListBase
    public final int getOffset() {
        return 0;
    }

    @Override // ImmutableListBase
    public final int getLength() {
        return this.size;
    }

    @Override // ImmutableListBase
    public final boolean isPartialView() {
        return false;
    }

    @Override // java.util.List
    public final int size() {
        return this.size;
    }

    @Override // ImmutableListBase
    public final Object[] internalArray() {
        // Hands out the backing array itself, so callers must not modify it.
        return this.elements;
    }
}
