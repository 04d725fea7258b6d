package interpolator

import android.animation.TimeInterpolator
import kotlin.math.cos
import kotlin.math.PI

/**
 * The scanner frame's moving line: it slows at both ends of its sweep (a cosine ease in and out).
 */
class ScanLineInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = ((1 - cos(input * PI)) / 2).toFloat()
}
