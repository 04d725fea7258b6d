/*
 * Describes the inputs for deriving a secret key: the factory and spec algorithm names, the key
 * length, the iteration count, and either a fixed salt or a variant number with a salt seed. The
 * primary constructor takes a salt. The secondary constructor leaves salt null and sets variant
 * and saltSeed instead. equals and hashCode are written by hand so that array fields compare by
 * content and the two body properties are included.
 */
package crypto.keys2

public data class SecretKeyGeneratorAttributes(
    val keyFactoryAlgorithm: String,
    val keySpecAlgorithm: String,
    val keyLength: Int,
    val iterations: Int,
    val salt: ByteArray?
) {

    /**
     * Declared in the body, so the generated toString leaves it out and copy() resets it to 0;
     * only the hand-written equals and hashCode include it.
     */
    var variant: Int = 0

    var saltSeed: ByteArray? = null

    constructor(
        keyFactoryAlgorithm: String,
        keySpecAlgorithm: String,
        keyLength: Int,
        iterations: Int,
        variant: Int,
        saltSeed: ByteArray
    ) : this(
        keyFactoryAlgorithm = keyFactoryAlgorithm,
        keySpecAlgorithm = keySpecAlgorithm,
        keyLength = keyLength,
        iterations = iterations,
        salt = null
    ) {
        this.variant = variant
        this.saltSeed = saltSeed
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SecretKeyGeneratorAttributes

        if (keyFactoryAlgorithm != other.keyFactoryAlgorithm) return false
        if (keySpecAlgorithm != other.keySpecAlgorithm) return false
        if (keyLength != other.keyLength) return false
        if (iterations != other.iterations) return false
        if (salt != null) {
            if (other.salt == null) return false
            if (!salt.contentEquals(other.salt)) return false
        } else if (other.salt != null) return false
        if (variant != other.variant) return false
        // A null saltSeed equals only another null; otherwise the bytes must match by content.
        if (saltSeed != null) {
            if (other.saltSeed == null) return false
            // saltSeed is a mutable property, so Kotlin cannot smart-cast it; the !! rests on the
            // null checks just above.
            if (!saltSeed!!.contentEquals(other.saltSeed!!)) return false
        } else if (other.saltSeed != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = keyFactoryAlgorithm.hashCode()
        result = 31 * result + keySpecAlgorithm.hashCode()
        result = 31 * result + keyLength
        result = 31 * result + iterations
        result = 31 * result + (salt?.contentHashCode() ?: 0)
        result = 31 * result + variant
        result = 31 * result + (saltSeed?.contentHashCode() ?: 0)
        return result
    }

}
