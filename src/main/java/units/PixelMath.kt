package units

import kotlin.math.ceil

/** Conversions of layout sizes to whole pixels. */
object PixelMath {
    /** A size in pixels rounded up to a whole pixel, so that nothing measured is cut off. */
    fun toPx(value: Float): Int = ceil(value).toInt()
}
