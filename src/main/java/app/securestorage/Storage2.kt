/*
 * Contract for string key-value storage with a per-call secure flag, removal and clearing.
 */
package app.securestorage

interface Storage2 {
    fun clear(commit: Boolean)

    fun getString(key: String, secure: Boolean): String?

    fun putString(key: String, value: String, secure: Boolean)

    fun remove(key: String)
}
