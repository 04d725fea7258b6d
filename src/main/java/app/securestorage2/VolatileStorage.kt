/*
 * Keeps key-value pairs in a hash map that lives only as long as the instance. The commit flag
 * picks the mode of each call: true encrypts the value and stores it under the encoded key, false
 * stores the plain value under the raw key. Numbers and booleans are kept as text and parsed by
 * the typed getters. The contains, remove and keys methods look at both key forms.
 */
package app.securestorage2

import android.content.Context
import crypto3.DefaultCipher
import logging.Logger as DebugLog
import storage.localstorage.decodeStorageKey
import storage.localstorage.encodeStorageKey

class VolatileStorage(
    context: Context,
    private val cipher: StringCipher,
) : KeyValueStorage {
    /**
     * Holds raw keys with plain values and encoded keys with encrypted values side by side.
     */
    private val values = hashMapOf<String, Any?>()

    init {
        DebugLog.log("Init volatile storage")
        // The check only logs; the given cipher is used either way.
        if (cipher is DefaultCipher) {
            DebugLog.log("No cipher option provided. Using default option when encrypt or decrypt are enabled")
        }
    }

    override fun putString(key: String, value: String?, commit: Boolean) {
        if (commit) {
            val encodedKey = encodeStorageKey(key)
            val encryptedValue = cipher.encrypt(value)
            values[encodedKey] = encryptedValue
        } else {
            // A value written with commit false sits under the raw key, so a later read with
            // commit true, which looks only at the encoded key, does not see it.
            values[key] = value
        }
    }

    override fun putLong(key: String, value: Long, commit: Boolean) {
        putString(key, value.toString(), commit)
    }

    override fun contains(key: String): Boolean {
        val encodedKey = encodeStorageKey(key)
        return values.containsKey(key) || values.containsKey(encodedKey)
    }

    override fun getFloat(key: String, defaultValue: Float, commit: Boolean): Float? {
        // A missing key gives the default in either mode. A stored string that is not a number
        // throws when parsed.
        return getString(key, defaultValue.toString(), commit)?.toFloat()
    }

    override fun getLong(key: String, defaultValue: Long, commit: Boolean): Long? {
        // Example: a missing key in plain mode yields the default text "0", which is parsed back
        // to 0L.
        return getString(key, defaultValue.toString(), commit)?.toLong()
    }

    override fun putBoolean(key: String, value: Boolean, commit: Boolean) {
        putString(key, value.toString(), commit)
    }

    override fun putInt(key: String, value: Int, commit: Boolean) {
        putString(key, value.toString(), commit)
    }

    override fun putFloat(key: String, value: Float, commit: Boolean) {
        putString(key, value.toString(), commit)
    }

    override fun getString(key: String, defaultValue: String?, commit: Boolean): String? {
        return if (commit) {
            val encryptedVal = values[encodeStorageKey(key)] as String?
            cipher.decrypt(encryptedVal) ?: defaultValue
        } else {
            // The plain path returns defaultValue for a missing key.
            values[key] as String? ?: defaultValue
        }
    }

    override fun putAll(entries: LinkedHashMap<String, String>, commit: Boolean): Boolean {
        // Each entry goes through putString in the same mode, and the result is always true.
        entries.forEach { putString(it.key, it.value, commit) }
        return true
    }

    override fun getInt(key: String, defaultValue: Int, commit: Boolean): Int? {
        return getString(key, defaultValue.toString(), commit)?.toInt()
    }

    override fun keys(): Set<String> = values.keys
        .map { rawKey ->
            runCatching { decodeStorageKey(rawKey) }.getOrDefault(rawKey)
        }
        .toSet()

    override fun getBoolean(key: String, defaultValue: Boolean, commit: Boolean): Boolean? {
        return getString(key, defaultValue.toString(), commit)?.toBoolean()
    }

    override fun removeAll(keys: ArrayList<String>): Boolean {
        keys.forEach(::remove)
        return true
    }

    override fun remove(key: String) {
        val encryptedKey = encodeStorageKey(key)
        // Both forms are removed, so a key goes away whichever mode wrote it.
        values.remove(key)
        values.remove(encryptedKey)
    }

    override fun clear(commit: Boolean) {
        // Empties both key forms; the commit argument has no effect here.
        values.clear()
    }
}
