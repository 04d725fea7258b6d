/*
 * Sets a paint's alpha from a 0..1 fraction.
 */
package text.style

import android.text.TextPaint
import kotlin.math.roundToInt

internal fun TextPaint.applyAlpha(alpha: Float) {
    if (alpha.isNaN()) return

    // NaN returns early. The value 0.5 gives round(127.5) = 128, and 1.4 is clamped to 1, giving
    // 255.
    setAlpha((alpha.coerceIn(0f, 1f) * 255).roundToInt())
}
