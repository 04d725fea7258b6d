package app.landing.storage

import app.storage2.StorageRouter
import kotlinx.serialization.json.Json

class JsonStorage(private val storage: StorageRouter) {

    private val json = Json {
        // Fields in stored JSON that the model lacks are skipped instead of failing the decode.
        ignoreUnknownKeys = true
    }
}
