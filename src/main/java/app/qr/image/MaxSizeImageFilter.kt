/*
 * Resizes a bitmap so its longer side equals a configured size, enlarging smaller images as well
 * as shrinking larger ones.
 */
package app.qr.image

import android.graphics.Bitmap
import android.util.Size

class MaxSizeImageFilter(parameterName: Map<String, Any?>) : ImageFilter {
    /**
     * Reads the map key named "maxSize"; a missing or non-numeric value throws when the filter is
     * built.
     */
    private val maxSize: Float = parameterName[this::maxSize.name].toString().toFloat()
    private val enabled = true

    // Keeps the aspect ratio while fitting the longer side to maxSize
    override fun apply(bitmap: Bitmap): Bitmap {
        var width = bitmap.width
        var height = bitmap.height

        if (width > height) {
            // landscape
            val ratio = width.toFloat() / maxSize
            // Example: 4000x3000 with maxSize 1000 gives ratio 4, so the result is 1000x750.
            width = maxSize.toInt()
            height = (height / ratio).toInt()
        } else if (height > width) {
            // portrait
            val ratio = height.toFloat() / maxSize
            height = maxSize.toInt()
            width = (width / ratio).toInt()
        } else {
            // square
            height = maxSize.toInt()
            width = maxSize.toInt()
        }
        val targetSize = Size(width, height)
        return Bitmap.createScaledBitmap(bitmap, targetSize.width, targetSize.height, true)
    }

    override fun isEnabled(): Boolean = enabled
}
