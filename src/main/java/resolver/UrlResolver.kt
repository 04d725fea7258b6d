package resolver

import app.biometric.BiometricState

/**
 * I am a component that resolves URLs
 */
interface UrlResolver {

    /**
     * Returns the URL for the given key and endpoint.
     */
    fun resolve(key: String, endpoint: String): String

    fun resolveWith(key: String, state: BiometricState): String
}
