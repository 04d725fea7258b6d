/*
 * Maps the string names that callers pass to algorithm values and validates other names, throwing
 * NoSuchAlgorithmException for any name not listed. The same four SHA-2 strings map to both the
 * hash and the HMAC enums. The content and key checks return nothing and only throw. The
 * transformation mapper turns a dash form into a JCA cipher string, and the AES mapper returns a
 * KeySize that carries its bit length.
 */
package crypto.support

import app.result6.HashAlgorithm
import app.result6.HmacAlgorithm
import java.security.NoSuchAlgorithmException

public object AlgorithmNames {

    /**
     * Matching is exact and case-sensitive, so "sha-256" or "SHA256" throws.
     */
    public fun String.toHashAlgorithm(): HashAlgorithm {
        return when (this) {
            "SHA-224" -> HashAlgorithm.SHA224
            "SHA-256" -> HashAlgorithm.SHA256
            "SHA-384" -> HashAlgorithm.SHA384
            "SHA-512" -> HashAlgorithm.SHA512
            else -> throw NoSuchAlgorithmException("$this algorithm does not exist")
        }
    }

    public fun String.toDigestAlgorithm(): HmacAlgorithm {
        return when (this) {
            "SHA-224" -> HmacAlgorithm.SHA224
            "SHA-256" -> HmacAlgorithm.SHA256
            "SHA-384" -> HmacAlgorithm.SHA384
            "SHA-512" -> HmacAlgorithm.SHA512
            else -> throw NoSuchAlgorithmException("$this algorithm does not exist")
        }
    }

    /**
     * Accepts three CBC-HMAC and three GCM names; the branches do nothing, so callers use this
     * only for its exception.
     */
    public fun String.checkContentAlgorithm() {
        when (this) {
            "A128CBC-HS256", "A192CBC-HS384", "A256CBC-HS512" -> {
                /* No OP */
            }
            "A128GCM", "A192GCM", "A256GCM" -> {
                /* No OP */
            }
            else -> {
                throw NoSuchAlgorithmException("$this content algorithm does not exist")
            }
        }
    }

    public fun String.checkKeyAlgorithm() {
        when (this) {
            "AES" -> {
                /* No OP */
            }
            else -> {
                throw NoSuchAlgorithmException("$this algorithm does not exist")
            }
        }
    }

    /**
     * PKCS7 names map to PKCS5Padding, the padding name JCA uses for AES; for example,
     * "AES/CBC-PKCS7" becomes "AES/CBC/PKCS5Padding".
     */
    public fun String.toCipherTransformation(): String = when (this) {
        "AES/CBC-PKCS7" -> "AES/CBC/PKCS5Padding"
        "AES/CBC-NoPadding" -> "AES/CBC/NoPadding"
        "AES/ECB-PKCS7" -> "AES/ECB/PKCS5Padding"
        "AES/ECB-NoPadding" -> "AES/ECB/NoPadding"
        else -> throw NoSuchAlgorithmException("$this algorithm does not exist")
    }

    /** The AES key sizes that the symmetric-key command accepts, with their length in bits. */
    public enum class KeySize(public val keyLength: Int) { AES_128(128), AES_192(192), AES_256(256) }

    public fun String.toAesKeySize(): KeySize = when (this) {
        "AES-128" -> KeySize.AES_128
        "AES-192" -> KeySize.AES_192
        "AES-256" -> KeySize.AES_256
        else -> throw NoSuchAlgorithmException("$this algorithm does not exist")
    }

}
