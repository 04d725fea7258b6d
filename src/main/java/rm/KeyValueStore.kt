package rm

import app.signature.Result2
import app.signature.StorageEntry

/**
 * Entries by key: a read gives the stored entry (Idle when none), a write keeps the value with its
 * timestamps.
 */
interface KeyValueStore {
    fun get(key: String): Result2<StorageEntry>
    fun put(key: String, value: String?)
}
