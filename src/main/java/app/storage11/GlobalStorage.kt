/*
 * Keeps the value in the device uid store of a SecureStorageHolder for the given group, with
 * "global" as the holder's third argument. A load falls back to the SharedPreferencesStorage
 * whenever the store returns anything but Result2.Success. A save skips null and writes only to
 * the secure store.
 */
package app.storage11

import android.content.Context
import app.signature.Result2
import app.storage8.SecureStorageHolder

class GlobalStorage(context: Context,
                    group: String,
                    private val fallback: SharedPreferencesStorage?
) : Storage() {

    private val store = SecureStorageHolder(
        context,
        group,
        "global"
    )

    /** The shared storage that the device id is kept in. */
    val container get() = store.sharedStorage.storage

    override fun load(): String? {
        with(store.deviceUidStore) {
            return when (
                val result = storage.get(key)
            ) {
                is Result2.Success -> result.value.value
                else -> fallback?.read()
            }
        }
    }

    override fun save(value: String?) {
        with(store.deviceUidStore) {
            if (value == null) return
            storage.put(key, value)
        }
    }

    override fun getNext(): Storage? {
        return fallback
    }
}
