/*
 * Wraps a KSerializer for T so it travels as one value.
 */
package app.store2

import kotlinx.serialization.KSerializer

class SerializerHolder<T : Any>(
    val serializer: KSerializer<T>
)
