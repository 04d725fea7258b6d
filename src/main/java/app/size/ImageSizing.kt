/*
 * Computes target image sizes: one fits dimensions to a bound on the longer side, the other
 * shrinks them until a 4-byte-per-pixel buffer fits a megapixel budget.
 */
package app.size

import android.util.Size

object ImageSizing {

    // Scales the longer side down to destAspectRatio, keeping the proportions.
    fun fitToAspect(
        destAspectRatio: Float,
        width: Int,
        height: Int,
    ): Size {
        val sourceWidth = width.toFloat()
        val sourceHeight = height.toFloat()
        var newWidth = destAspectRatio
        var newHeight = destAspectRatio
        // Example: 4000x3000 with 1000 gives 1000x750; a square input skips both branches and gets
        // destAspectRatio on each side.
        if (sourceWidth > sourceHeight) {
            newHeight = sourceHeight / (sourceWidth / destAspectRatio)
        } else if (sourceHeight > sourceWidth) {
            newWidth = sourceWidth / (sourceHeight / destAspectRatio)
        }
        return Size(newWidth.toInt(), newHeight.toInt())
    }
    fun limitToMemoryBudget(
        megaPixelsBudget: Float,
        width: Int,
        height: Int,
    ): Size {
        val megapixel = 1024f * 1024f
        val maxMemory = megapixel * megaPixelsBudget

        var updWidth = width
        var updHeight = height
        // 4 bytes per pixel
        while (updWidth * updHeight * 4 >= maxMemory) {
            // Each pass removes a truncated 10% of each side; e.g. budget 1 allows 1048576 bytes,
            // and 1024x1024 shrinks in seven passes to 492x492.
            updWidth -= (updWidth * 0.10).toInt()
            updHeight -= (updHeight * 0.10).toInt()
        }
        return Size(updWidth, updHeight)
    }
}
