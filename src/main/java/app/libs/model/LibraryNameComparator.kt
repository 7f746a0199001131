/*
 * Sorts Library entries alphabetically by lowercasing both names and comparing the results, so
 * names that differ only in case compare as equal.
 */
package app.libs.model

import id.Library
import java.util.Comparator
import kotlin.comparisons.compareValues

// Orders libraries by name, ignoring case
internal class LibraryNameComparator<T> :
    Comparator<Library> {

    override fun compare(o1: Library, o2: Library): Int {
        val name1 = o1.name.lowercase()
        val name2 = o2.name.lowercase()
        return compareValues(name1, name2)
    }
}
