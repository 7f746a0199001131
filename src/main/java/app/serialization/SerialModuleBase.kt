package app.serialization

import json.JsonConverter
import json.JsonReader
import app.data.CharWriter
import types.TypeUtils
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * Base for serializer modules, with JSON conversion helpers.
 */
internal abstract class SerialModuleBase {
    /**
     * Finds the contextual serializer for class `kClass`.
     */
    abstract fun <T : Any> findSerializer(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<vg.b_2<*>>
    ): vg.b_2<T>?

    /**
     * Finds a registered or default deserializer by [KClass] key [baseClass] and nullable class name [serializedClassName]
     */
    abstract fun <T : Any> findDeserializer(
        baseClass: KClass<in T>,
        serializedClassName: String?
    ): vg.a_2<T>?

    abstract fun writeChar(charValue: Char): CharWriter

    /**
     * Writes one char at a time through writeChar; subclasses may override this for bulk writes.
     */
    open fun writeSequence(csq: CharSequence) {
        val len = csq.length
        for (i in 0 until len) {
            writeChar(csq[i])
        }
    }

    companion object {
        /**
         * Converts this JSON text to an object.
         */
        internal fun fromJson(json: String?, type: Type): Any? {
            val cache = JsonReader.cache
            // Null or empty text yields null without parsing.
            if (json == null || json.isEmpty()) return null
            // Trims every char up to and including space, which covers control characters.
            val jsonUpper = json.trim { it <= ' ' }
            // Bracket-delimited text is parsed as an array and brace-delimited text as an object;
            // anything else goes straight to JsonReader.
            val read = if (jsonUpper.startsWith("[") && jsonUpper.endsWith("]")) {
                org.json.alipay.a_2(jsonUpper)
            } else if (jsonUpper.startsWith("{") && jsonUpper.endsWith("}")) {
                org.json.alipay.b_2(jsonUpper)
            } else {
                return JsonReader.parse(jsonUpper, type)
            }
            return JsonReader.parse(read, type)
        }


        /**
         * Converts this object to a JSON text.
         */
        internal fun toJson(data: Any?): String? {
            if (data == null) return null
            // Type checks apply to the converted value, not the argument.
            val newData = JsonConverter.convert(data)
            val primitiveTypes = TypeUtils.isPrimitive(newData!!.javaClass)

            return if (primitiveTypes) {
                org.json.alipay.b_2.d(newData.toString())
            } else {
                if (Collection::class.java.isAssignableFrom(newData!!.javaClass)) {
                    org.json.alipay.a_2(newData as List<*>?).toString()
                } else if (Map::class.java.isAssignableFrom(newData!!.javaClass)) {
                    org.json.alipay.b_2(newData as Map<*, *>?).toString()
                } else throw IllegalArgumentException("Unsupported Class : ${newData!!.javaClass}")
            }
        }


        // grows by half, or to a power of two covering minCapacity; overflow clamps to Int.MAX_VALUE
        fun newCapacity(initialCapacity: Int, minCapacity: Int): Int {
            // With initialCapacity 10 this is 16. For minCapacity 20, 16 is too small, so
            // highestOneBit(19) = 16 doubles to 32.
            var newCapacity = initialCapacity + (initialCapacity shr 1) + 1
            return when {
                newCapacity >= minCapacity -> newCapacity
                else -> {
                    // Subtracting 1 keeps an exact power of two from doubling, so minCapacity 32
                    // gives 32.
                    newCapacity = Integer.highestOneBit(minCapacity - 1)
                    newCapacity + newCapacity
                }
            }.let { if (it < 0) Int.MAX_VALUE else it }
        }
    }
}
