/*
 * Converts dp to pixels using the context's display density.
 */
package barcode2

import android.content.Context
import kotlin.math.roundToInt

object DensityUtils {
    @JvmStatic
    fun dpToPx(value: Int, context: Context): Int {
        // Missing resources or metrics give a density of 0 and a result of 0; otherwise 3 at
        // density 2.5 gives 7.5, which rounds to 8.
        val density = context.resources?.displayMetrics?.density ?: 0f
        return (value * density).roundToInt()
    }
}
