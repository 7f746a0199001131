/*
 * Yields the keys of a SparseArray one at a time in index order, from position zero up to its
 * current size.
 */
package app.iterator

import android.util.SparseArray

class IndexedIntIterator(private val list: SparseArray<Any>) :
    IntIterator() {
    private var index = 0

    override fun nextInt(): Int {
        return list.keyAt(index++)
    }

    override fun hasNext(): Boolean {
        return index < list.size()
    }
}
