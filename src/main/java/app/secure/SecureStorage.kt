/*
 * Backs a SessionStore with a SecureKeyValueStore that is built once in the constructor, and
 * passes each delete, load and save straight to it. If that first build throws, the underlying
 * storage is reset and the store is built again. reset() clears the same storage whenever it is
 * called.
 */
package app.secure

import android.content.Context
import app.storage3.SecureKeyValueStore
import storage.provider.SecureStorage as SecureSharingResetter
import sessionstore.SessionStore
import app.logging4.logError

class SecureStorage(private val appContext: Context) : SessionStore {
    private val secureSharing: SecureKeyValueStore

    init {
        var store: SecureKeyValueStore? = null
        try {
            store = SecureKeyValueStore(appContext)
        } catch (t: Throwable) {
            logError("Failed to initialize SecureSharing. Attempting to reset", t)
            SecureSharingResetter(appContext).resetStorage(appContext)
        }

        // Only a store created after a reset reports its recovered initialization error
        if (store == null) {
            // This runs only when the first attempt threw, so the storage has already been reset
            // by this point.
            store = SecureKeyValueStore(appContext)
            store.initError?.let { logError("Recovered from error", it) }
        }
        secureSharing = store
    }

    override suspend fun delete(key: String) {
        secureSharing.storage.deleteValue(key)
    }

    override suspend fun load(key: String): Any? {
        return secureSharing.read(key)
    }

    override suspend fun save(key: String, value: String) {
        secureSharing.save(key, value)
    }

    override fun reset() {
        SecureSharingResetter(appContext).resetStorage(appContext)
    }

}
