/*
 * Builds a Nimbus RSA JWK from a Java RSA public key and an optional private key. Each big-integer
 * component is Base64URL-encoded, and the key gets a random UUID as its key ID. The private key's
 * interface decides which private fields are filled, and unfilled ones are passed to the RSAKey
 * constructor as null. Constructor argument errors surface as IllegalStateException.
 */
package security.jwk

import java.security.interfaces.RSAMultiPrimePrivateCrtKey
import java.security.interfaces.RSAPrivateCrtKey
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.util.UUID

import com.nimbusds.jose.jwk.RSAKey as JsonWebKey
import com.nimbusds.jose.util.Base64URL as Base64UrlValue

object JwkRsaFactory {
    fun fromRsaKeys(publicKey: RSAPublicKey, privateKey: RSAPrivateKey? = null): JwkKey.JwkRsa {
        val n = Base64UrlValue.encode(publicKey.modulus)
        val e = Base64UrlValue.encode(publicKey.publicExponent)
        // A fresh random kid is made on every call, so the same keys converted twice give JWKs
        // with different key IDs.
        val kid = UUID.randomUUID().toString()
        var d: Base64UrlValue? = null
        var p: Base64UrlValue? = null
        var q: Base64UrlValue? = null
        var dp: Base64UrlValue? = null
        var dq: Base64UrlValue? = null
        var qi: Base64UrlValue? = null
        var oth: List<JsonWebKey.OtherPrimesInfo>? = null
        when (privateKey) {
            // With no private key only n and e are set, giving a public-only JWK.
            null -> {
            }

            is RSAPrivateCrtKey -> {
                d = Base64UrlValue.encode(privateKey.privateExponent)
                p = Base64UrlValue.encode(privateKey.primeP)
                q = Base64UrlValue.encode(privateKey.primeQ)
                dp = Base64UrlValue.encode(privateKey.primeExponentP)
                dq = Base64UrlValue.encode(privateKey.primeExponentQ)
                qi = Base64UrlValue.encode(privateKey.crtCoefficient)
            }

            is RSAMultiPrimePrivateCrtKey -> {
                d = Base64UrlValue.encode(privateKey.privateExponent)
                p = Base64UrlValue.encode(privateKey.primeP)
                q = Base64UrlValue.encode(privateKey.primeQ)
                dp = Base64UrlValue.encode(privateKey.primeExponentP)
                dq = Base64UrlValue.encode(privateKey.primeExponentQ)
                qi = Base64UrlValue.encode(privateKey.crtCoefficient)
                // A null otherPrimeInfo becomes an empty list, not null.
                oth = privateKey.otherPrimeInfo?.map { JsonWebKey.OtherPrimesInfo(it) } ?: listOf()
            }

            else -> {
                // For any other RSAPrivateKey only the private exponent is known, so the CRT
                // fields stay null.
                d = Base64UrlValue.encode(privateKey.privateExponent)
            }
        }
        val key =
            try {
                JsonWebKey(
                    n,
                    e,
                    d,
                    p,
                    q,
                    dp,
                    dq,
                    qi,
                    oth,
                    null,
                    null,
                    null,
                    kid,
                    null,
                    null,
                    null,
                    null,
                )
            } catch (e: IllegalArgumentException) {
                // The catch parameter shadows the exponent e. It is rethrown as
                // IllegalStateException, keeping the message and the cause.
                throw IllegalStateException(e.message, e)
            }
        return JwkKey.JwkRsa(key)
    }
}
