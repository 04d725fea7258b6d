/*
 * Declares the contract for both the persistent and the in-memory store: string and primitive
 * puts, typed getters with nullable results, bulk put and remove, key listing and clearing.
 */
package app.securestorage2

interface KeyValueStorage {
    fun putString(key: String, value: String?, commit: Boolean)
    fun getString(key: String, defaultValue: String?, commit: Boolean): String?

    fun putLong(key: String, value: Long, commit: Boolean)
    fun getLong(key: String, defaultValue: Long, commit: Boolean): Long?

    fun putBoolean(key: String, value: Boolean, commit: Boolean)
    /**
     * Only getBoolean gives commit a default, false.
     */
    fun getBoolean(key: String, defaultValue: Boolean, commit: Boolean = false): Boolean?

    fun putInt(key: String, value: Int, commit: Boolean)
    fun getInt(key: String, defaultValue: Int, commit: Boolean): Int?

    fun putFloat(key: String, value: Float, commit: Boolean)
    fun getFloat(key: String, defaultValue: Float, commit: Boolean): Float?

    fun putAll(entries: LinkedHashMap<String, String>, commit: Boolean): Boolean

    /**
     * Marked operator so callers can write key in storage.
     */
    operator fun contains(key: String): Boolean
    fun remove(key: String)
    fun removeAll(keys: ArrayList<String>): Boolean
    fun keys(): Set<String>

    fun clear(commit: Boolean)
}
