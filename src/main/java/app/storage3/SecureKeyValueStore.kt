package app.storage3

import android.content.Context
import app.provider.ErrorReporter
import storage.provider.SecureStorage

class SecureKeyValueStore(private val context: Context) {

    val storage: SecureStorage

    /** The error that the storage's start recovered from by clearing its data, if any. */
    val initError: Throwable? get() = storage.initError

    /**
     * Init with the target's context.
     * @param context Context context
     */
    init {
        try {
            storage = SecureStorage(context)
        } catch (e: Exception) {
            // Reports the failure and rethrows, so a store is never built without working storage.
            ErrorReporter.logAndThrow(e, "Storage cannot be created")
        }
    }

    /**
     * Retrieves a stored value.
     * If reading fails because the crypto key has changed, this method removes that entry
     * as it is no longer accessible.
     * @return stored value
     */
    fun read(key: String): String? {
        val value: Result<String?> = runCatching {
            storage.getValue(key)
        }

        // Only a changed crypto key removes the entry; any other read failure keeps it and just
        // returns null.
        with (value.exceptionOrNull()?.message) {
            if (this?.contains("ERR_CRYPTO_KEY_HAS_CHANGED") == true) {
                storage.deleteValue(key)
            }
        }

        // Null both when the key is absent and when reading failed.
        return value.getOrNull()
    }

    /**
     * Stores a label:value combination
     */
    fun save(key: String, value: String) = storage.set(key, value)

    /**
     * Removes all stored keys.
     */
    fun clearAll() = storage.resetStorage(context)
}
