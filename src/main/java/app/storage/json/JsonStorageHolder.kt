package app.storage.json

import app.storage2.StorageRouter
import com.google.gson.Gson

/** Holds a [StorageRouter] together with a lazily created [Gson]. */
class JsonStorageHolder(
    storage: StorageRouter
) {
    val storage = storage

    /**
     * Gson is built on first access to gsonLazy.value and reused afterwards.
     */
    val gsonLazy: Lazy<Gson> = lazy { Gson() }
}
