package app.qr.image

import android.graphics.Bitmap
import android.util.Size

/**
 * Scales an image to [size].
 */
class ScaleImageFilter(parameters: Map<String, Any?>) : ImageFilter {
    private val size: Size = parameters.parseSize()
    private val enabled = true

    /**
     * Stretches to the exact size, so aspect ratio is not preserved.
     */
    override fun apply(bitmap: Bitmap): Bitmap =
        // filter = true to make the scaling more pretty (looks at the pixel neighbourhood) at the cost of performance
        Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)

    override fun isEnabled(): Boolean = enabled
}
