package preferences

import app.securestorage2.KeyValueStorage
import app.storage3.SecureKeyValueStore

/**
 * The shared (secure) branch of the StorageRouter: the shared storage's entries kept in the secure
 * key-value store, one JSON entry a key.
 */
internal class PreferencesStorage(store: SecureKeyValueStore) :
    sharedstorage.PreferencesStorage(preferences = SecureValues(store), group = "secure") {

    /** The secure store seen as a KeyValueStorage of strings; it lists no keys. */
    private class SecureValues(private val store: SecureKeyValueStore) : KeyValueStorage {
        override fun putString(key: String, value: String?, commit: Boolean) {
            if (value == null) remove(key) else store.save(key, value)
        }
        override fun getString(key: String, defaultValue: String?, commit: Boolean): String? = store.read(key) ?: defaultValue
        override fun putLong(key: String, value: Long, commit: Boolean) = putString(key, value.toString(), commit)
        override fun getLong(key: String, defaultValue: Long, commit: Boolean): Long? = store.read(key)?.toLongOrNull() ?: defaultValue
        override fun putBoolean(key: String, value: Boolean, commit: Boolean) = putString(key, value.toString(), commit)
        override fun getBoolean(key: String, defaultValue: Boolean, commit: Boolean): Boolean? = store.read(key)?.toBooleanStrictOrNull() ?: defaultValue
        override fun putInt(key: String, value: Int, commit: Boolean) = putString(key, value.toString(), commit)
        override fun getInt(key: String, defaultValue: Int, commit: Boolean): Int? = store.read(key)?.toIntOrNull() ?: defaultValue
        override fun putFloat(key: String, value: Float, commit: Boolean) = putString(key, value.toString(), commit)
        override fun getFloat(key: String, defaultValue: Float, commit: Boolean): Float? = store.read(key)?.toFloatOrNull() ?: defaultValue
        override fun putAll(entries: LinkedHashMap<String, String>, commit: Boolean): Boolean {
            entries.forEach { (key, value) -> store.save(key, value) }
            return true
        }
        override fun contains(key: String): Boolean = store.read(key) != null
        override fun remove(key: String) {
            store.storage.deleteValue(key)
        }
        override fun removeAll(keys: ArrayList<String>): Boolean {
            keys.forEach(::remove)
            return true
        }
        override fun keys(): Set<String> = emptySet()
        override fun clear(commit: Boolean) {
            store.clearAll()
        }
    }
}
