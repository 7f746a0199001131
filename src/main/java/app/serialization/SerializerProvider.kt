/*
 * Subclasses build a KSerializer on demand and may return null.
 */
package app.serialization

import kotlinx.serialization.KSerializer

abstract class SerializerProvider {
    abstract fun createSerializer(): KSerializer<*>?
}
