package androidx.preference

import android.content.res.Resources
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

    /**
     * The resource step of SelectDocumentLifecycle's mode 1, which nothing makes (the selector screen
     * is mode 0); no file tells what it does with the screen's resources, so it does nothing.
     */
    @JvmStatic
    fun k(resources: Resources) {
    }
}
