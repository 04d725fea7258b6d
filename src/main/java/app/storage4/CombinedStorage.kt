/*
 * Merges an old and a new key-value store behind one KeyValueStorage. Key listing and membership
 * checks consult both stores. Removal and clearing act on both stores, so an erased key cannot
 * come back through the old-store fallback. Typed reads fall back to the old store and migrate
 * lazily. A value moves only when a key missing from the new store is first read, so untouched
 * keys stay in the old store.
 */
package app.storage4

import app.securestorage2.EncryptedPrefsStorage
import app.securestorage2.KeyValueStorage
import app.securestorage2.NewStorage

/**
 * Reads prefer the new storage; a value found only in the old storage is copied
 * into the new one. Writes go to the new storage only.
 */
class CombinedStorage(
    oldStorage: EncryptedPrefsStorage,
    newStorage: NewStorage
) : KeyValueStorage {

    /**
     * Typed as the KeyValueStorage interface, so only interface members are reachable through
     * these fields.
     */
    val oldStorage: KeyValueStorage = oldStorage
    val newStorage: KeyValueStorage = newStorage

    override fun keys(): Set<String> {
        // Set union, so a key present in both stores is listed once.
        return newStorage.keys() + oldStorage.keys()
    }

    override fun clear(commit: Boolean) {
        oldStorage.clear(commit)
        newStorage.clear(commit)
    }

    override fun contains(key: String): Boolean {
        // True for a key held only in the old store, matching the getters, which fall back to it.
        return oldStorage.contains(key) || newStorage.contains(key)
    }

    override fun getBoolean(key: String, default: Boolean, commit: Boolean): Boolean? {
        // Only a key the old store actually contains is copied, so a default returned for a
        // missing key is never persisted. A null from the old store yields default. Example: "x"
        // holds true only in old; the first call returns true and writes it to new, and later
        // calls are served from new.
        return if (newStorage.contains(key))
            newStorage.getBoolean(key, default, commit)
        else
            oldStorage.getBoolean(key, default, commit)?.also {
                if (oldStorage.contains(key)) newStorage.putBoolean(key, it, commit)
            } ?: default
    }

    override fun putBoolean(key: String, value: Boolean, commit: Boolean) {
        // An old-store value for the key remains but is shadowed, since reads check the new store
        // first.
        newStorage.putBoolean(key, value, commit)
    }

    override fun remove(key: String) {
        // Removing from both keeps the getters from restoring the key out of the old store.
        oldStorage.remove(key)
        newStorage.remove(key)
    }

    override fun getLong(key: String, default: Long, commit: Boolean): Long? {
        // Same fallback-and-copy sequence as getBoolean.
        return if (newStorage.contains(key))
            newStorage.getLong(key, default, commit)
        else
            oldStorage.getLong(key, default, commit)?.also {
                if (oldStorage.contains(key)) newStorage.putLong(key, it, commit)
            } ?: default
    }

    override fun putLong(key: String, value: Long, commit: Boolean) {
        newStorage.putLong(key, value, commit)
    }

    override fun getString(key: String, default: String?, commit: Boolean): String? {
        return if (newStorage.contains(key))
            newStorage.getString(key, default, commit)
        else
            oldStorage.getString(key, default, commit)?.also {
                // A null from the old store is never copied; the caller's default is returned
                // instead.
                if (oldStorage.contains(key)) newStorage.putString(key, it, commit)
            } ?: default
    }

    override fun putString(key: String, value: String?, commit: Boolean) {
        newStorage.putString(key, value, commit)
    }

    override fun getInt(key: String, default: Int, commit: Boolean): Int? {
        return if (newStorage.contains(key))
            newStorage.getInt(key, default, commit)
        else
            oldStorage.getInt(key, default, commit)?.also {
                if (oldStorage.contains(key)) newStorage.putInt(key, it, commit)
            } ?: default
    }

    override fun putInt(key: String, value: Int, commit: Boolean) {
        newStorage.putInt(key, value, commit)
    }

    override fun getFloat(key: String, default: Float, commit: Boolean): Float? {
        return if (newStorage.contains(key))
            newStorage.getFloat(key, default, commit)
        else
            oldStorage.getFloat(key, default, commit)?.also {
                if (oldStorage.contains(key)) newStorage.putFloat(key, it, commit)
            } ?: default
    }

    override fun putFloat(key: String, value: Float, commit: Boolean) {
        newStorage.putFloat(key, value, commit)
    }

    override fun removeAll(keys: ArrayList<String>): Boolean {
        // Because && short-circuits, the new store's removeAll runs only when the old store's
        // returns true.
        return oldStorage.removeAll(keys) && newStorage.removeAll(keys)
    }

    override fun putAll(entries: LinkedHashMap<String, Any?>, commit: Boolean): Boolean {
        // Bulk writes go only to the new store, like the single-value puts.
        return newStorage.putAll(entries, commit)
    }
}
