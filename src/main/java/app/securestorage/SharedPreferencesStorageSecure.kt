package app.securestorage

import android.content.Context
import app.result4.Result2
import app.result4.getOrThrow
import com.rensatec.biometrics.authenticator.data.AuthenticationType

/**
 * Implementation of [SecureStorage] backed by Android SharedPreferences.
 */
class SharedPreferencesStorageSecure : SecureStorage {
    /**
     * Never assigned in this class, so any call before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var storage: SecureStorage

    /**
     * Assumes the wrapped storage returns a Result2 and unwraps it, so a failed result is thrown
     * here instead of returned.
     */
    override suspend fun get(): Any =
        (storage.get() as Result2<Any>).getOrThrow()

    override fun isAvailable(): Boolean =
        storage.isAvailable()

    override fun isSupported(context: Context, type: AuthenticationType): Boolean =
        storage.isSupported(context, type)

    /**
     * The unwrapped value is discarded; only a failure, rethrown by getOrThrow, reaches the
     * caller.
     */
    override suspend fun save() {
        (storage.save() as Result2<*>).getOrThrow()
    }

    override fun remove(key: String) {
        storage.remove(key)
    }
}
