package collection

/** A read-only set, as the library metadata keeps licences, funding and libraries. */
typealias ItemSet<T> = Set<T>
