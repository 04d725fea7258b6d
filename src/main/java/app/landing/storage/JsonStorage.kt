package app.landing.storage

import app.storage2.StorageRouter
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class JsonStorage(private val storage: StorageRouter) {

    private val json = Json {
        // Fields in stored JSON that the model lacks are skipped instead of failing the decode.
        ignoreUnknownKeys = true
    }

    /** The value stored as JSON under [key]; null when missing or unreadable. */
    fun <T> load(key: String, deserializer: DeserializationStrategy<T>): T? {
        val jsonString = storage.getString(key) ?: return null
        return runCatching { json.decodeFromString(deserializer, jsonString) }.getOrNull()
    }
}
