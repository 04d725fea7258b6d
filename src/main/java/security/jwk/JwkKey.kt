package security.jwk

import com.nimbusds.jose.jwk.RSAKey as JsonWebKey

/**
 * Sealed so that a when over key kinds stays exhaustive; RSA is the only kind so far.
 */
sealed class JwkKey {
    /**
     * JSON Web Key representing a RSA key.
     */
    data class JwkRsa(val key: JsonWebKey) : JwkKey()
}
