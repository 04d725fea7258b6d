package androidx.appcompat.app

/** The compiler's shared helpers that the object crop calls. */
object e0_2 {
    /**
     * The object crop's size on one axis: the detection's [size] grown by the [margin] on [sides]
     * sides (2, or 1 where the crop starts at the frame's edge). Its [start] is handed in, not read.
     */
    @JvmStatic
    fun c(margin: Int, sides: Int, start: Int, size: Int): Int = size + margin * sides
}
