/*
 * Resizes images to the size ImageSizing.fitToAspect derives from targetWidth and the source
 * dimensions. scale resizes a decoded bitmap with filtering. configureOptions sets a power-of-two
 * inSampleSize and density pair so decoding reaches that size directly, using outWidth and
 * outHeight filled beforehand.
 */
package app.scaling

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.size.ImageSizing

class WidthScaler(
    private val targetWidth: Float
) : BitmapScaler {

    override fun scale(bitmap: Bitmap): Bitmap {
        val currentWidth = bitmap.width
        val currentHeight = bitmap.height
        // targetWidth is passed as destAspectRatio, and the returned size supplies both output
        // dimensions.
        val size = ImageSizing.fitToAspect(
            destAspectRatio = targetWidth,
            width = currentWidth,
            height = currentHeight
        )
        return Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)
    }

    override fun configureOptions(options: BitmapFactory.Options) {
        val currentWidth = options.outWidth
        val currentHeight = options.outHeight
        val size = ImageSizing.fitToAspect(
            destAspectRatio = targetWidth,
            width = currentWidth,
            height = currentHeight
        )
        // For example, outWidth 3000 and size.width 700 give halfWidth 1500 and a sample of 4
        // (1500/2 = 750 ≥ 700, 1500/4 = 375), so the decode yields width 750.
        options.inSampleSize = calculateSampleSizeWidth(
            currentWidth = options.outWidth,
            targetWidth = size.width
        )
        // Setting inDensity to the source width and inTargetDensity to target times sample makes
        // the decoder rescale the subsampled width to the exact target.
        options.inDensity = currentWidth
        options.inTargetDensity = size.width * options.inSampleSize
    }

    private fun calculateSampleSizeWidth(currentWidth: Int, targetWidth: Int): Int {
        var sampleSize = 1
        if (currentWidth > targetWidth) {
            val halfWidth = currentWidth / 2
            // Doubling stops before the subsampled width would fall below the target.
            while (halfWidth / sampleSize >= targetWidth) {
                sampleSize *= 2
            }
        }
        return sampleSize
    }
}
