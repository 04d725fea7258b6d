// Stand-in for the card SDK's (Idemia ODA) reader of the server's public key: an X.509
// SubjectPublicKeyInfo, RSA or EC.
package oda.crypto

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

object PublicKeyParser {
    fun parse(encoded: ByteArray): PublicKey = try {
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(encoded))
    } catch (e: InvalidKeySpecException) {
        KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(encoded))
    }
}
