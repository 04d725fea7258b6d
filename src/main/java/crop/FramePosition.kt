/*
 * Holds a rectangle as integer left, top, width and height, with value equality and a hash over
 * all four fields. CropTransform reads it as the mask rectangle in preview coordinates.
 */
package crop

class FramePosition(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FramePosition) return false

        if (left != other.left) return false
        if (top != other.top) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * For left 1, top 2, width 3, height 4: 1 becomes 33, then 1025, then 31779.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "FramePosition(left=$left, top=$top, width=$width, height=$height" + ""
    }

}
