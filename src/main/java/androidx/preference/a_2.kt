package androidx.preference

import android.graphics.Color

/**
 * The TorriNor flow's colour helpers under the shrunk name its files call: [e] writes a colour as
 * the "#AARRGGBB" string that the flow's server configuration uses, [d] reads such a string back.
 */
object a_2 {
    @JvmStatic
    fun e(color: Int): String = String.format("#%08X", color)

    @JvmStatic
    fun d(color: String): Int = Color.parseColor(color)
}
