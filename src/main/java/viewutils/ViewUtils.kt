package viewutils

import android.content.Context
import android.util.TypedValue

/** Converts density-independent pixels to pixels on this context's display. */
fun dpToPx(dp: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

/** The colour that the theme of [context] gives to the attribute [attr]. */
fun resolveColorAttr(attr: Int, context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
}
