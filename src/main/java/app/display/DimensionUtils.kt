package app.display

import android.content.Context
import android.util.TypedValue

/** Sizes that the capture configuration gives in dp, in the screen's pixels. */
object DimensionUtils {
    @JvmStatic
    fun toPixels(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
