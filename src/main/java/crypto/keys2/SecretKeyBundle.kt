/*
 * Pairs a SecretKey with its salt, and overrides equals and hashCode so that two bundles match
 * when the keys are equal and the salt bytes have the same content.
 */
package crypto.keys2

import javax.crypto.SecretKey

/**
 * Holds the encryption key together with its salt.
 * */
public data class SecretKeyBundle(
    val key: SecretKey,
    val salt: ByteArray
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SecretKeyBundle

        if (key != other.key) return false
        if (!salt.contentEquals(other.salt)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + salt.contentHashCode()
        return result
    }

}
