package collection

/** A read-only list, as the library metadata keeps its developers. */
typealias DeveloperList<T> = List<T>
