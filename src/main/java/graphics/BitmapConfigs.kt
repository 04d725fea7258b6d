package graphics

import android.graphics.Bitmap

/**
 * Image formats by number, as images name them: 0 ARGB 8888, 1 alpha 8, 2 RGB 565, 3 RGBA F16,
 * 4 hardware; any other number is ARGB 8888.
 */
object BitmapConfigs {
    fun toConfig(format: Int): Bitmap.Config = when (format) {
        1 -> Bitmap.Config.ALPHA_8
        2 -> Bitmap.Config.RGB_565
        3 -> Bitmap.Config.RGBA_F16
        4 -> Bitmap.Config.HARDWARE
        else -> Bitmap.Config.ARGB_8888
    }
}
