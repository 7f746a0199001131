/*
 * Yields the values of a SparseArray in index order, so each value lines up with the key at the
 * same position.
 */
package app.iterator

import android.util.SparseArray

class IndexedIterator(private val list: SparseArray<Any>) :
    Iterator<Any> {
    private var index = 0

    override fun next(): Any {
        return list.valueAt(index++)
    }

    override fun hasNext(): Boolean {
        return index < list.size()
    }
}
