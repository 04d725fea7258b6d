package app.securestorage

import android.content.Context
import com.rensatec.biometrics.authenticator.data.AuthenticationType
import com.rensatec.localstorage.model.BiometricsStorageData

/**
 * Interface for the secure storage implementations.
 *
 * @see [SharedPreferencesStorageSecure]
 */
interface SecureStorage {
    /**
     * Saves [value] under the biometric-protected key of [data].
     */
    suspend fun save(data: BiometricsStorageData, value: String) : Any

    /**
     * Removes a single entry by key; no result is returned, unlike save and get.
     */
    fun remove(key: String)

    /**
     * Gets the value stored under the biometric-protected key of [data].
     *
     * @return The stored value
     */
    suspend fun get(data: BiometricsStorageData) : Any

    /**
     * Obtains true if the SecureStorage feature is available.
     * @return true if the SecureStorage feature is available.
     **/
    fun isAvailable() : Boolean

    /**
     * Gets true if the the SecureStorage feature is supported by the platform.
     *
     * @param context the required application context to perform the SecureStorage.
     * @param type Authentication type
     * @return true if the SecureStorage feature is supported by the platform, false otherwise.
     */
    fun isSupported(context : Context, type: AuthenticationType): Boolean
}
