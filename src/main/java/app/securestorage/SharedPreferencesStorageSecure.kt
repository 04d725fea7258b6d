/*
 * Wraps a BiometricKeyStorage and adapts its results. get and save cast the inner return value to
 * Result2 and unwrap it with getOrThrow, so a failed result surfaces as a thrown exception.
 * isAvailable, isSupported and remove pass straight through.
 */
package app.securestorage

import android.content.Context
import app.result4.Result2
import app.result4.getOrThrow
import com.rensatec.biometrics.authenticator.data.AuthenticationType
import com.rensatec.localstorage.model.BiometricsStorageData

/**
 * Implementation of [SecureStorage] backed by Android SharedPreferences.
 */
class SharedPreferencesStorageSecure(context: Context) : SecureStorage {
    /** The key store's biometric-protected keys, the cipher texts in the shared preferences. */
    private val storage: SecureStorage = BiometricKeyStorage(context)

    override suspend fun get(data: BiometricsStorageData): Any =
        (storage.get(data) as Result2<Any>).getOrThrow()

    override fun isAvailable(): Boolean =
        storage.isAvailable()

    override fun isSupported(context: Context, type: AuthenticationType): Boolean =
        storage.isSupported(context, type)

    /**
     * Returns Unit, which satisfies the interface's Any return type. The unwrap is kept only for
     * its throwing side effect.
     */
    override suspend fun save(data: BiometricsStorageData, value: String) {
        (storage.save(data, value) as Result2<*>).getOrThrow()
    }

    override fun remove(key: String) {
        storage.remove(key)
    }
}
