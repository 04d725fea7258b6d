/*
 * An immutable width and height pair with value equality, used as the requested preview size.
 */
package app.camera

class FrameSize(val width: Int, val height: Int){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrameSize) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        // Uses a 31-multiplier hash; for example, 640x480 gives 31*640+480 = 20320.
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return StringBuilder("FrameSize(width=").append(width).append(", height=").append(height).append("").toString()
    }
}
