package constraints

/** Packs layout constraints in the form that [PackedConstraints] reads. */
object ConstraintFactory {

    /** The fewest bits (index into the width sizes) that hold [size], or -1 when none does. */
    private fun focusFor(size: Int): Int =
        PackedConstraints.widthBits.indexOfFirst { size < (1 shl it) }

    /**
     * The largest bounded height that can be packed beside a width of [width]: the heights get
     * the bits that the width leaves.
     */
    fun maxHeightFor(width: Int): Int {
        val focus = focusFor(width + 1)
        require(focus >= 0) { "Can't represent a width of $width" }
        return (1 shl (31 - PackedConstraints.widthBits[focus])) - 2
    }

    fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        require(minWidth >= 0 && minHeight >= 0) { "minWidth($minWidth) and minHeight($minHeight) must be >= 0" }
        require(maxWidth >= minWidth && maxHeight >= minHeight) { "max must be >= min" }
        val storedMaxWidth = if (maxWidth == Int.MAX_VALUE) 0 else maxWidth + 1
        val storedMaxHeight = if (maxHeight == Int.MAX_VALUE) 0 else maxHeight + 1
        val focus = focusFor(maxOf(minWidth, storedMaxWidth))
        require(focus >= 0) { "Can't represent a width of $maxWidth" }
        val w = PackedConstraints.widthBits[focus]
        val h = 31 - w
        require(maxOf(minHeight, storedMaxHeight) < (1 shl h)) { "Can't represent a height of $maxHeight with a width of $maxWidth" }
        return focus.toLong() or
            (minWidth.toLong() shl 2) or
            (minHeight.toLong() shl (2 + w)) or
            (storedMaxWidth.toLong() shl (2 + 31)) or
            (storedMaxHeight.toLong() shl (2 + 31 + w))
    }
}
