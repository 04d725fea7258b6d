package app.theme3

import android.content.Context
import kotlin.math.roundToInt

/** This many dp in pixels on [context]'s display. Held nowhere; written from its callers (the landing header). */
fun Int.dp(context: Context): Int = (this * context.resources.displayMetrics.density).roundToInt()
