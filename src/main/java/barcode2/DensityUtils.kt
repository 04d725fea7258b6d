package barcode2

import android.content.Context
import misc.roundToInt

fun Context.dpToPx(value: Int): Int {
    // With no resources or display metrics the density is 0, so every value converts to 0 px.
    val density = resources?.displayMetrics?.density ?: 0f
    return (value * density).roundToInt()
}
