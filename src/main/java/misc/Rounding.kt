package misc

import kotlin.math.roundToInt

/** A length or position in pixels, rounded to the nearest whole pixel (the crop processors' sizes). */
fun roundToInt(value: Double): Int = value.roundToInt()
