/*
 * Routes key-value reads and writes to one of two backends chosen by a StorageTarget: the local
 * KeyValueStorage, which takes an encrypted flag and typed values, or the shared
 * PreferencesStorage, which holds only strings. Booleans and ints bound for shared storage are
 * written with toString and parsed back on read, falling back to false or 0 when absent or
 * unparsable. Every read treats any non-Local target as shared. Put and remove act on both
 * backends for targets other than Local and Shared, but putBoolean and putInt send every non-Local
 * target to shared only.
 */
package app.storage2

import app.securestorage2.KeyValueStorage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import sharedstorage.PreferencesStorage

class StorageRouter internal constructor(val storage: KeyValueStorage,
                    internal val sharedStorage: sharedstorage.PreferencesStorage) {
    fun getBoolean(key: String, targetStorage: StorageTarget): Boolean {
        return when (targetStorage) {
            // A null from local storage also reads as false; on the shared side any string other
            // than "true" (ignoring case) yields false.
            StorageTarget.Local -> storage.getBoolean(key, false, false) ?: false
            else -> sharedStorage.getString(key)?.toBoolean() ?: false
        }
    }

    fun getJsonObject(
        key: String,
        encrypted: Boolean = false,
        target: StorageTarget = StorageTarget.Local
    ): JsonObject {
        val stringJson = when (target) {
            StorageTarget.Local -> storage.getString(key, null, encrypted)
            else -> sharedStorage.getString(key)
        }
        // A missing key yields an empty JsonObject, but malformed or non-object JSON throws
        // instead of falling back.
        return if (stringJson == null) JsonObject() else JsonParser.parseString(
            stringJson
        ).asJsonObject
    }

    fun getString(
        key: String,
        defaultValue: String? = null,
        encrypted: Boolean = false,
        target: StorageTarget = StorageTarget.Local
    ): String? {
        var value = defaultValue
        when (target) {
            StorageTarget.Local -> value =
                storage.getString(key, defaultValue, encrypted)

            else -> {
                // Shared storage takes no default, so defaultValue survives only when the key is
                // missing there.
                sharedStorage.getString(key)?.let { value = it }
            }
        }
        return value
    }

    fun put(
        key: String,
        value: String?,
        encrypted: Boolean = false,
        target: StorageTarget = StorageTarget.Local
    ) {
        when (target) {
            StorageTarget.Local -> storage.putString(key, value, encrypted)
            StorageTarget.Shared -> sharedStorage.putString(key, value)
            else -> {
                // Any other target writes to both storages
                storage.putString(key, value, encrypted)
                sharedStorage.putString(key, value)
            }
        }
    }

    fun putBoolean(
        key: String,
        value: Boolean,
        targetStorage: StorageTarget
    ) {
        when (targetStorage) {
            StorageTarget.Local -> storage.putBoolean(key, value, false)
            else -> sharedStorage.putString(key, value.toString())
        }
    }

    fun getInt(key: String, targetStorage: StorageTarget): Int {
        return when (targetStorage) {
            // For example, a shared value "12" reads as 12, while "12a" or a missing key reads as
            // 0.
            StorageTarget.Local -> storage.getInt(key, 0, false) ?: 0
            else -> sharedStorage.getString(key)?.toIntOrNull() ?: 0
        }
    }

    fun putInt(key: String, value: Int, targetStorage: StorageTarget) {
        when (targetStorage) {
            StorageTarget.Local -> storage.putInt(key, value, false)
            else -> sharedStorage.putString(key, value.toString())
        }
    }

    /**
     * Each key is removed on its own with the same routing; an empty keys list does nothing.
     */
    fun remove(targetStorage: StorageTarget, vararg keys: String) {
        keys.forEach {
            when (targetStorage) {
                StorageTarget.Local -> storage.remove(it)
                StorageTarget.Shared -> sharedStorage.remove(it)
                else -> {
                    storage.remove(it)
                    sharedStorage.remove(it)
                }
            }
        }
    }
}
