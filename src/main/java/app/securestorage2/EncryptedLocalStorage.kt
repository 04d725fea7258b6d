/*
 * Presents one key-value store built over two. Every write goes to the store built in init. Each
 * typed read looks there first; on a miss it reads the older store passed in, copies the value
 * across if the old store holds the key, and removes the key from the old store. Over time this
 * moves entries from the old store to the new one as they are read. Removal and clearing act on
 * both stores, and contains and keys report their union.
 */
package app.securestorage2

import android.content.Context
import logging.Logger as DebugLog

class EncryptedLocalStorage(
    context: Context,
    isDebugMode: Boolean,
    private val oldStorage: EncryptedPrefsStorage
) : KeyValueStorage {

    /**
     * Target of all writes, created once in init with a fixed name and the debug flag.
     */
    private val encryptedStorage: KeyValueStorage

    init {
        encryptedStorage = NewStorage(context, "local.storage.irl", isDebugMode)
        DebugLog.log("Init encrypted shared preferences wrapper storage")
    }

    /**
     * Single writes pass false for applyInstantly to the new store whatever the caller asked; only
     * migration copies pass true.
     */
    override fun putBoolean(key: String, value: Boolean, applyInstantly: Boolean) {
        encryptedStorage.putBoolean(key, value, false)
    }

    override fun putLong(key: String, value: Long, applyInstantly: Boolean) {
        encryptedStorage.putLong(key, value, false)
    }

    override fun putString(key: String, value: String?, applyInstantly: Boolean) {
        encryptedStorage.putString(key, value, false)
    }

    override fun putInt(key: String, value: Int, applyInstantly: Boolean) {
        encryptedStorage.putInt(key, value, false)
    }

    /**
     * Synchronized because a miss runs check, read, copy and remove as separate calls, and two
     * reads on this instance must not interleave them.
     */
    @Synchronized
    override fun getLong(key: String, defaultValue: Long, applyInstantly: Boolean): Long? {
        return when {
            key in encryptedStorage -> encryptedStorage.getLong(
                key,
                defaultValue,
                false
            )
            else -> {
                // Only a key the old store actually holds is copied, so a default returned for an
                // absent key is never persisted, and the remove runs either way. Example: the new
                // store lacks "k" and the old one holds 7, so 7 is written to the new store,
                // removed from the old one and returned. If the old read yields null, defaultValue
                // is returned.
                oldStorage.getLong(key, defaultValue, applyInstantly)?.also {
                    if (key in oldStorage) encryptedStorage.putLong(key, it, true)
                    oldStorage.remove(key)
                } ?: defaultValue
            }
        }
    }

    @Synchronized
    override fun getString(
        key: String,
        defaultValue: String?,
        applyInstantly: Boolean
    ): String? {
        return when {
            key in encryptedStorage -> encryptedStorage.getString(
                key,
                defaultValue,
                false
            )
            else -> {
                oldStorage.getString(key, defaultValue, applyInstantly)?.also {
                    if (key in oldStorage) encryptedStorage.putString(key, it, true)
                    oldStorage.remove(key)
                } ?: defaultValue
            }
        }
    }

    @Synchronized
    override fun getBoolean(
        key: String,
        defaultValue: Boolean,
        applyInstantly: Boolean
    ): Boolean? {
        return when {
            key in encryptedStorage -> encryptedStorage.getBoolean(
                key,
                defaultValue
            )
            else -> {
                oldStorage.getBoolean(key, defaultValue, applyInstantly)?.also {
                    if (key in oldStorage) encryptedStorage.putBoolean(key, it, true)
                    oldStorage.remove(key)
                } ?: defaultValue
            }
        }
    }

    @Synchronized
    override fun getInt(key: String, defaultValue: Int, applyInstantly: Boolean): Int? {
        return when {
            key in encryptedStorage -> encryptedStorage.getInt(key, defaultValue, false)
            else -> {
                oldStorage.getInt(key, defaultValue, applyInstantly)?.also {
                    if (key in oldStorage) encryptedStorage.putInt(key, it, true)
                    oldStorage.remove(key)
                } ?: defaultValue
            }
        }
    }

    /**
     * Removing from the old store too stops a later read's fallback from returning the key.
     */
    override fun remove(key: String) {
        oldStorage.remove(key)
        encryptedStorage.remove(key)
    }

    @Synchronized
    override fun getFloat(key: String, defaultValue: Float, applyInstantly: Boolean): Float? {
        return when {
            key in encryptedStorage -> {
                encryptedStorage.getFloat(key, defaultValue, false)
            }
            else -> {
                oldStorage.getFloat(key, defaultValue, applyInstantly)?.also {
                    if (key in oldStorage) encryptedStorage.putFloat(key, it, true)
                    oldStorage.remove(key)
                } ?: defaultValue
            }
        }
    }

    /**
     * Both stores are cleared, so a later read cannot migrate an entry back from the old one.
     */
    override fun clear(all: Boolean) {
        oldStorage.clear(all)
        encryptedStorage.clear(all)
    }

    override fun contains(key: String): Boolean {
        // Also true for a key that is not yet migrated, which a read would then move to the new
        // store.
        return key in encryptedStorage || key in oldStorage
    }

    override fun putFloat(key: String, value: Float, applyInstantly: Boolean) {
        encryptedStorage.putFloat(key, value, false)
    }

    override fun removeAll(keys: ArrayList<String>): Boolean {
        // True only when both stores report true; && skips the new store when the old one reports
        // false.
        return oldStorage.removeAll(keys) && encryptedStorage.removeAll(keys)
    }

    override fun putAll(entries: LinkedHashMap<String, *>, applyInstantly: Boolean): Boolean {
        // Bulk writes touch only the new store and, unlike the single puts, pass the caller's
        // applyInstantly on.
        return encryptedStorage.putAll(entries, applyInstantly)
    }

    override fun keys(): Set<String> {
        // Union as a Set, so a key present in both stores appears once.
        return encryptedStorage.keys() + oldStorage.keys()
    }
}
