/*
 * Holds the public and private halves of one generated RSA key pair.
 */
package crypto

import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey

data class RSAKeyPair(
    val publicKey: RSAPublicKey,
    val privateKey: RSAPrivateKey,
)
