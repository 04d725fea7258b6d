/*
 * Keeps bitmaps within a memory budget, estimated at 4 bytes per pixel. scale shrinks an already
 * decoded bitmap. configureOptions prepares BitmapFactory options so decoding itself lands near
 * the budget, and it needs outWidth and outHeight already filled, for example by a bounds-only
 * decode.
 */
package app.scaling

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.size.ImageSizing

class AreaScaler(private val maxArea: Float) : BitmapScaler {

    override fun scale(bitmap: Bitmap): Bitmap {
        val height = bitmap.height
        val width = bitmap.width
        // 4 bytes per pixel
        val bitmapSize = (width * height) * 4

        // For example, 1000x1000 gives 4,000,000 bytes, so a maxArea of 3,000,000 triggers
        // scaling, while a budget equal to the size keeps the original.
        return if (bitmapSize > maxArea)
            scalePorWidth(bitmap, width, height, maxArea)
        else
            bitmap
    }

    override fun configureOptions(options: BitmapFactory.Options) {
        val currentWidth = options.outWidth
        val currentHeight = options.outHeight
        val targetSize =
            ImageSizing.limitToMemoryBudget(maxArea, currentWidth, currentHeight)
        // For example, width 4000 and target 900 give halfWidth 2000, and the sample goes 1, then
        // 2 (2000 ≥ 900), then 4 (1000 ≥ 900), stopping at 500 < 900, so the decode yields width
        // 1000.
        options.inSampleSize = calculateSampleSizeSetMemMax(
            currentWidth = options.outWidth,
            targetWidth = targetSize.width
        )
        options.inDensity = currentWidth
        // With 4000 as inDensity and 900×4=3600 as target, the 1000-pixel decode is rescaled to
        // 900.
        options.inTargetDensity = targetSize.width * options.inSampleSize
    }

    private fun calculateSampleSizeSetMemMax(currentWidth: Int, targetWidth: Int): Int {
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

    private fun scalePorWidth(
        bitmap: Bitmap,
        width: Int, height: Int,
        maxArea: Float
    ): Bitmap {
        val bitmapSizeAfter =
            ImageSizing.limitToMemoryBudget(maxArea, width, height)
        return Bitmap.createScaledBitmap(
            bitmap,
            bitmapSizeAfter.width,
            bitmapSizeAfter.height,
            true
        )
    }
}
