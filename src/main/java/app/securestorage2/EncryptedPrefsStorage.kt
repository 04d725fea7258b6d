/*
 * Stores key-value pairs in a private SharedPreferences file. Every write is encrypted by the
 * cipher and kept under an encoded key. On reads, readOrMigrate moves a legacy plain entry found
 * under the raw key into encrypted form; otherwise it decrypts the encoded entry. Numbers and
 * booleans travel as text, which the typed getters parse back. Each put and get first runs
 * migrateIfFirstBoot, which, when enabled, wipes the file once on a first boot; contains, remove,
 * removeAll, keys and clear skip that step.
 */
package app.securestorage2

import android.content.Context
import android.content.SharedPreferences
import app.boot.BootPropsStore
import crypto3.DefaultCipher
import logging.Logger as DebugLog
import storage.localstorage.decodeStorageKey
import storage.localstorage.encodeStorageKey

/**
 * Whether writes are synchronous is fixed by commitSync for the whole instance; the commit
 * arguments of the interface do not change it.
 */
internal class EncryptedPrefsStorage(
    context: Context,
    fileName: String = "local.storage.irl",
    private val clearOnFirstBoot: Boolean = false,
    private val cipher: StringCipher = DefaultCipher(context),
    private val commitSync: Boolean = false,
) : KeyValueStorage {
    private val prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    /**
     * Shares the preferences file name; migrateIfFirstBoot locks on this object and reads and
     * writes the first-boot marker through it.
     */
    private val bootMarker = BootPropsStore(context, fileName)

    init {
        DebugLog.log("Init shared preferences storage")
    }

    override fun putString(key: String, value: String?, commit: Boolean) {
        migrateIfFirstBoot()
        val encodedKey = encodeStorageKey(key)
        val encryptedValue = cipher.encrypt(value)
        prefs.edit().apply {
            putString(encodedKey, encryptedValue)
            if (commitSync) commit() else apply()
        }
    }

    override fun putLong(key: String, value: Long, commit: Boolean) {
        migrateIfFirstBoot()
        // Like the other non-string puts, this writes the value's text through putString, so 42L
        // is stored as the encrypted string "42" and getLong parses it back.
        putString(key, value.toString(), commit = true)
    }

    override fun contains(key: String): Boolean {
        val encodedKey = encodeStorageKey(key)
        // A value not yet migrated still counts as present, because both the raw and the encoded
        // key are checked.
        return prefs.contains(key) || prefs.contains(encodedKey)
    }

    override fun getFloat(key: String, defaultValue: Float, commit: Boolean): Float? {
        migrateIfFirstBoot()
        // A raw-key entry is a legacy value read with its own type; otherwise the encoded entry is
        // decrypted, and the string is parsed, so "2.5" becomes 2.5f.
        return if (prefs.contains(key)) {
            readOrMigrate(key, prefs.getFloat(key, defaultValue), defaultValue)
        } else {
            readOrMigrate(key, null, defaultValue)
        }?.toFloat()
    }

    override fun getLong(key: String, defaultValue: Long, commit: Boolean): Long? {
        migrateIfFirstBoot()
        return if (prefs.contains(key)) {
            readOrMigrate(key, prefs.getLong(key, defaultValue), defaultValue)
        } else {
            readOrMigrate(key, null, defaultValue)
        }?.toLong()
    }

    override fun putBoolean(key: String, value: Boolean, commit: Boolean) {
        migrateIfFirstBoot()
        putString(key, value.toString(), commit = true)
    }

    override fun putInt(key: String, value: Int, commit: Boolean) {
        migrateIfFirstBoot()
        putString(key, value.toString(), commit = true)
    }

    override fun putFloat(key: String, value: Float, commit: Boolean) {
        migrateIfFirstBoot()
        putString(key, value.toString(), commit = true)
    }

    override fun getString(key: String, defaultValue: String?, commit: Boolean): String? {
        migrateIfFirstBoot()
        return readOrMigrate(key, prefs.getString(key, null), defaultValue)
    }

    override fun putAll(entries: LinkedHashMap<String, String>, commit: Boolean): Boolean {
        migrateIfFirstBoot()
        prefs.edit().apply {
            for (entry in entries) {
                val encodedKey = encodeStorageKey(entry.key)
                val encryptedValue = cipher.encrypt(entry.value)
                putString(encodedKey, encryptedValue)
            }
            // Returns the commit result when synchronous; an asynchronous apply reports true.
            return if (commitSync) commit() else {
                apply(); true
            }
        }
    }

    override fun getInt(key: String, defaultValue: Int, commit: Boolean): Int? {
        migrateIfFirstBoot()
        // Example: a legacy plain int 5 under "count" is read as 5, re-stored encrypted as "5" and
        // removed, so the next call skips this branch and decrypts "5".
        return if (prefs.contains(key)) {
            readOrMigrate(key, prefs.getInt(key, defaultValue), defaultValue)
        } else {
            readOrMigrate(key, null, defaultValue)
        }?.toInt()
    }

    override fun getBoolean(key: String, defaultValue: Boolean, commit: Boolean): Boolean? {
        migrateIfFirstBoot()
        return if (prefs.contains(key)) {
            readOrMigrate(key, prefs.getBoolean(key, defaultValue), defaultValue)
        } else {
            readOrMigrate(key, null, defaultValue)
        }?.toBoolean()
    }


    override fun remove(key: String) {
        val encryptedKey = encodeStorageKey(key)
        prefs.edit().apply {
            remove(key)
            remove(encryptedKey)
            if (commitSync) commit() else apply()
        }
    }

    /**
     * Removes both forms of every key in one editor and returns the commit result, or true when
     * applied asynchronously.
     */
    override fun removeAll(keys: ArrayList<String>): Boolean {
        val editor = prefs.edit()
        for (key in keys) {
            val encryptedKey = encodeStorageKey(key)
            editor.remove(key)
            editor.remove(encryptedKey)
        }
        return if (commitSync) editor.commit() else {
            editor.apply(); true
        }
    }

    /**
     * Keys that fail to decode are listed as stored; a raw and an encoded form naming the same key
     * collapse into one entry.
     */
    override fun keys(): Set<String> = prefs.all.keys
        .map { rawKey ->
            runCatching { decodeStorageKey(rawKey) }.getOrDefault(rawKey)
        }
        .toSet()

    override fun clear(commit: Boolean) {
        prefs.edit().apply {
            clear()
            if (commitSync) commit() else apply()
        }
    }

    // A legacy plain value is re-stored under the encoded key and removed;
    // otherwise the encoded entry is decrypted. Falls back to the default.
    private fun readOrMigrate(key: String, value: Any?, defaultValue: Any?): String? {
        migrateIfFirstBoot()
        return if (value != null) {
            value.toString().also {
                // The encrypted copy is written before the raw entry is removed, so at each step
                // the value exists in one form or the other.
                putString(key, it, commit = true)
                prefs.edit().apply {
                    remove(key)
                    if (commitSync) commit() else apply()
                }
            }
        } else {
            // No legacy value exists here, so the encoded entry is decrypted; a null result falls
            // back to defaultValue as text.
            val encryptedVal = prefs.getString(encodeStorageKey(key), null)
            cipher.decrypt(encryptedVal)
        } ?: defaultValue?.toString()
    }

    // When enabled, drops data left from an earlier install on the first boot
    // and records that the first boot happened.
    private fun migrateIfFirstBoot() {
        if (!clearOnFirstBoot) return
        synchronized(bootMarker) {
            // The lock guards the marker read, the clear and the marker write together, so only
            // one caller can see a first boot and clear.
            val firstBoot = !bootMarker.load().containsKey("first_boot")
            // Example: with the marker absent and three stored entries, the file is cleared and
            // the marker recorded; with the marker present and entries stored, nothing happens; an
            // empty file only records the marker.
            if (firstBoot && prefs.all.isNotEmpty()) {
                clear(false)
                bootMarker.recordFirstBoot()
            } else if (prefs.all.isEmpty()) {
                bootMarker.recordFirstBoot()
            }
        }
    }
}
