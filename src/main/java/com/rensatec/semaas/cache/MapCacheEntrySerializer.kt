/*
 * Serializes a map of string keys to CacheEntry values by way of JSON elements. Each entry is
 * converted with CacheEntry's serializer built around the given inner serializer. The map itself
 * is written as a string-to-JsonElement map. Because it relies on JsonElement, it works only with
 * JSON encoders and decoders.
 */
package com.rensatec.semaas.cache

import com.rensatec.semaas.CacheEntry
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElementSerializer

class MapCacheEntrySerializer<T>(private val innerSerializer: KSerializer<T>) :
    KSerializer<Map<String, CacheEntry<T>>> {
    /**
     * Reports the descriptor of the string-to-JsonElement map it actually writes, not one
     * describing CacheEntry.
     */
    override val descriptor: SerialDescriptor
        get() = LinkedHashMapSerializer(StringSerializer, JsonElementSerializer).descriptor

    override fun deserialize(decoder: Decoder): Map<String, CacheEntry<T>> {
        val map = decoder.decodeSerializableValue(
            LinkedHashMapSerializer(StringSerializer, JsonElementSerializer)
        )
        // mapValues keeps every key and its order, and an element that does not fit CacheEntry's
        // shape makes decoding throw.
        return map.mapValues {
            Json.decodeFromJsonElement(CacheEntry.serializer(innerSerializer), it.value)
        }
    }

    override fun serialize(encoder: Encoder, value: Map<String, CacheEntry<T>>) {
        encoder.encodeSerializableValue(
            LinkedHashMapSerializer(StringSerializer, JsonElementSerializer),
            value.mapValues { Json.encodeToJsonElement(CacheEntry.serializer(innerSerializer), it.value) }
        )
    }
}

fun <T> mapCacheEntrySerializer(innerSerializer: KSerializer<T>) = MapCacheEntrySerializer(innerSerializer)
