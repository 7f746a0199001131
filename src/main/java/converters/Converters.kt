package converters

import collection.DeveloperList
import collection.ItemSet

/** Returns a read-only copy of this list. */
fun <T> List<T>.toDeveloperList(): DeveloperList<T> = toList()

/** Returns a read-only set of these items, without repeats. */
fun <T> Iterable<T>.toItemSet(): ItemSet<T> = toSet()
