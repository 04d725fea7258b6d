/*
 * Crops a bitmap to a mask rectangle given in preview coordinates, scaling each edge by the ratio
 * of bitmap size to preview size.
 */
package crop

import android.graphics.Bitmap
import app.qr.image.ImageFilter

class CropTransform(
    val previewDimensions: Dimensions,
    val maskDimensions: FramePosition
) : ImageFilter {
    override fun isEnabled() = true
    override fun apply(bitmap: Bitmap): Bitmap {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height

        // Multiplying before dividing keeps integer precision: mask left 100, bitmap width 2000,
        // preview width 1000 gives 200. A zero preview dimension throws ArithmeticException, and a
        // scaled rectangle beyond the bitmap makes createBitmap throw.
        val left = (maskDimensions.left * bitmapWidth) / previewDimensions.width
        val top = (maskDimensions.top * bitmapHeight) / previewDimensions.height
        val width = (maskDimensions.width * bitmapWidth) / previewDimensions.width
        val height = (maskDimensions.height * bitmapHeight) / previewDimensions.height
        return Bitmap.createBitmap(bitmap, left, top, width, height)
    }


}
