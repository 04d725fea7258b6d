package velocity

class PackedVelocity(val bits: Long) {

    override fun equals(other: Any?): Boolean =
        other is PackedVelocity && other.bits == this.bits

    /**
     * Folds the high (vx) and low (vy) halves together, so both components affect the hash.
     */
    override fun hashCode(): Int =
        (bits xor (bits ushr 32)).toInt()

    override fun toString(): String =
        format(bits)

    companion object {

        /** Packs a velocity; bit 1 of [mask] keeps vx and bit 2 keeps vy from [packed] instead of [vx] and [vy] */
        fun pack(packed: Long, vx: Float, vy: Float, mask: Int): Long {
            // Velocity layout: vx's raw float bits sit in the high 32 bits and vy's in the low 32
            // bits.
            val rawX = if ((mask and 0b001) != 0) packed shr 32 else vx.toRawBits()
            // The 0xFFFFFFFF mask keeps only the low half, so the stored vy is reused unchanged.
            val rawY = if ((mask and 0b010) != 0) packed and 0xFFFFFFFF else vy.toRawBits()
            // Masking rawY stops a negative Int from sign-extending over vx. For example, -1f has
            // raw bits 0xBF800000, which would otherwise fill the upper 32 bits with ones.
            return (rawX.toLong() shl 32) or (rawY.toLong() and 0xFFFFFFFF)
        }

        /** Retrieves the vx velocity value from [packed] */
        fun getX(packed: Long): Float =
            Float.fromBits((packed shr 32).toInt())

        /** Retrieves the vy velocity value from [packed] */
        fun getY(packed: Long): Float {
            return Float.fromBits((packed and 0xFFFFFFFF).toInt())
        }

        /** Subtracts velocity <u>b</u> from velocity <u>a</u> */
        fun subtract(a: Long, b: Long): Long {
            // A mask of 0 means both components come from the computed difference and nothing is
            // kept from a.
            return pack(a, getX(a) - getX(b), getY(a) - getY(b), 0)
        }

        /** Adds velocity <u>b</u> to velocity <u>a</u> */
        fun add(a: Long, b: Long): Long {
            // A mask of 0 means both components come from the computed sum and nothing is kept
            // from a.
            return pack(a, getX(b) + getX(a), getY(b) + getY(a), 0)
        }

        /** Formats velocity to a readable string */
        fun format(packed: Long): String {
            return "(${getX(packed)}, ${getY(packed)}) px/sec"
        }
    }
}
