package app.securestorage

import app.securestorage2.KeyValueStorage

/**
 * Delegates [Storage2] operations to a [KeyValueStorage].
 *
 * @param storageProvider The storage to delegate operations to
 */
class DelegatingStorage(private val storageProvider: () -> KeyValueStorage) : Storage2 {
    override fun clear(commit: Boolean) {
        storageProvider().clear(commit)
    }

    /**
     * A missing key yields null because null is passed as the default.
     */
    override fun getString(key: String, secure: Boolean): String? = storageProvider().getString(key, null, secure)

    override fun putString(key: String, value: String, secure: Boolean) = storageProvider().putString(key, value, secure)

    override fun remove(key: String) = storageProvider().remove(key)
}
