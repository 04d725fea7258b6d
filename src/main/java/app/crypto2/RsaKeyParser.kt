/*
 * Decodes a Base64 string into an RSA private key (PKCS#8) or public key (X.509) and returns a
 * Result2. Any exception from decoding or key generation becomes a Failure.
 */
package app.crypto2

import app.result6.Result2
import codec.Base64Encoder
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

fun String.parsePrivateKey(): Result2<PrivateKey> {
    return runCatching {
        val keyFactory = KeyFactory.getInstance("RSA")
        // Private keys must be PKCS#8 DER bytes; the public-key parser below expects X.509
        // SubjectPublicKeyInfo instead.
        val keySpec = PKCS8EncodedKeySpec(Base64Encoder.decode(this))
        keyFactory.generatePrivate(keySpec)
    }.map {
        Result2.Success(it)
    }.getOrElse { e ->
        Result2.Failure(e)
    }
}

fun String.parsePublicKey(): Result2<PublicKey> {
    return runCatching {
        val keyFactory = KeyFactory.getInstance("RSA")
        val keySpec = X509EncodedKeySpec(Base64Encoder.decode(this))
        keyFactory.generatePublic(keySpec)
    }.map {
        Result2.Success(it)
    }.getOrElse { e ->
        Result2.Failure(e)
    }
}
