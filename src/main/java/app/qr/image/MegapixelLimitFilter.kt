package app.qr.image

import android.graphics.Bitmap
import android.util.Size

/**
 * Image resize to keep its ARGB size under [maxMegas] megabytes.
 */
class MegapixelLimitFilter(parameters: Map<String, Any?>) : ImageFilter {
    /**
     * A missing key throws, since "null" cannot be parsed as a float.
     */
    private val maxMegas: Float = parameters[this::maxMegas.name].toString().toFloat()
    private val enabled = true

    override fun apply(bitmap: Bitmap): Bitmap {
        var resultBitmap = bitmap
        var width = bitmap.width
        var height = bitmap.height
        // Compares bytes against the raw megabyte count, so nearly any image enters the loop.
        if (width * height * 4 > maxMegas) {
            // Example: 2 megabytes gives 2097152 bytes; 1000x1000 at 4 bytes needs two steps, to
            // 810x810.
            val maxBytes = maxMegas * 1024 * 1024
            // Shrink both sides by 10% per step until the ARGB size fits
            while (width * height * 4 >= maxBytes) {
                // Each side loses at least nothing below 10 pixels, since the cut truncates to
                // zero there.
                width -= (width * 0.1).toInt()
                height -= (height * 0.1).toInt()
            }
            val targetSize = Size(width, height)
            resultBitmap = Bitmap.createScaledBitmap(
                bitmap, targetSize.width, targetSize.height, true
            )
        }
        return resultBitmap
    }

    override fun isEnabled(): Boolean = enabled
}
