package constraints

/**
 * Layout constraints (minimum and maximum width and height, in pixels) packed into one Long:
 * the two low bits choose how many bits the widths take (13, 15, 16 or 18) and the heights take
 * the rest of 31; then minimum width, minimum height, maximum width and maximum height. A maximum
 * is kept as its value plus one, 0 meaning unbounded (Int.MAX_VALUE).
 */
object PackedConstraints {
    internal val widthBits = intArrayOf(13, 15, 16, 18)

    private fun widthBitsOf(constraints: Long) = widthBits[(constraints and 3L).toInt()]

    private fun field(constraints: Long, shift: Int, bits: Int) =
        ((constraints ushr shift) and ((1L shl bits) - 1)).toInt()

    fun minWidth(constraints: Long): Int = field(constraints, 2, widthBitsOf(constraints))

    fun minHeight(constraints: Long): Int {
        val w = widthBitsOf(constraints)
        return field(constraints, 2 + w, 31 - w)
    }

    fun maxWidth(constraints: Long): Int {
        val w = widthBitsOf(constraints)
        val stored = field(constraints, 2 + 31, w)
        return if (stored == 0) Int.MAX_VALUE else stored - 1
    }

    fun maxHeight(constraints: Long): Int {
        val w = widthBitsOf(constraints)
        val stored = field(constraints, 2 + 31 + w, 31 - w)
        return if (stored == 0) Int.MAX_VALUE else stored - 1
    }

    fun hasBoundedWidth(constraints: Long): Boolean = maxWidth(constraints) != Int.MAX_VALUE

    fun hasBoundedHeight(constraints: Long): Boolean = maxHeight(constraints) != Int.MAX_VALUE
}
