// Stand-in for the card SDK's (Idemia ODA) reader of the server's public key: an X.509
// SubjectPublicKeyInfo of an EC key, which the session seals the card's data for.
package oda.crypto

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

object PublicKeyParser {
    fun parse(encoded: ByteArray): PublicKey = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(encoded))
}
