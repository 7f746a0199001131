/*
 * Resolves serializers from lookup maps supplied at construction. Contextual lookup builds a
 * serializer from a per-class factory on every call. Polymorphic deserializer lookup uses the base
 * class's name-keyed map first, then the base class's default provider.
 */
package app.serialization

import kotlin.jvm.JvmField
import kotlin.reflect.KClass

/**
 * Serializer module backed by lookup maps for contextual and polymorphic serializers.
 */
internal class SerializersModuleImpl(
    val class2ContextualFactory: Map<KClass<*>, SerializerProvider>,
    @JvmField val polyBase2Serializers: Map<KClass<*>, Map<KClass<*>, vg.b_2<*>>>,
    val polyBase2DefaultSerializerProvider: Map<KClass<*>, Function1<*, Any?>>,
    val polyBase2NamedSerializers: Map<KClass<*>, Map<String, vg.b_2<*>>>,
    val polyBase2DefaultDeserializerProvider: Map<KClass<*>, (String?) -> vg.a_2<*>?>
) : SerialModuleBase() {

    override fun <T : Any> findSerializer(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<vg.b_2<*>>
    ): vg.b_2<T>? {
        // typeArgumentsSerializers is not used, and a result that is not a vg.b_2 becomes null
        // through the safe cast.
        val contextual = class2ContextualFactory[kClass]?.createSerializer()
        return contextual as? vg.b_2<T>
    }

    override fun <T : Any> findDeserializer(
        baseClass: KClass<in T>,
        serializedClassName: String?
    ): vg.a_2<T>? {
        // A null serializedClassName is looked up as a null key.
        val serializers = polyBase2NamedSerializers[baseClass]
        @Suppress("UNCHECKED_CAST")
        val found = serializers?.get(serializedClassName) as? vg.b_2<T>
        // When no named serializer matches, the default provider is called with the same name,
        // which may be null.
        if (found != null) return found
        @Suppress("UNCHECKED_CAST")
        val deserializer = polyBase2DefaultDeserializerProvider[baseClass] as? (String?) -> vg.a_2<T>?
        return deserializer?.invoke(serializedClassName)
    }
}
