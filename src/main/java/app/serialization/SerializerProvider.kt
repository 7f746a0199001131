package app.serialization

/**
 * Supplies a serializer on demand; null means none is available.
 */
abstract class SerializerProvider {
    abstract fun createSerializer(): vg.b_2<*>?
}
