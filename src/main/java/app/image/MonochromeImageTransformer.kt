/*
 * Reduces an image to pure black and white. It first grays the image with the grayscale
 * transformer, then thresholds every pixel into a new bitmap of the same size.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Color

class MonochromeImageTransformer : ImageTransformer {
    private val grayscaleTransformer = GrayscaleImageTransformer()

    override fun transform(bitmap: Bitmap): Bitmap {
        val grayscaleBitmap = grayscaleTransformer.transform(bitmap)

        val monochromeBitmap = Bitmap.createBitmap(
            grayscaleBitmap.width,
            grayscaleBitmap.height,
            grayscaleBitmap.config!!
        )

        for (x in 0 until monochromeBitmap.width) {
            for (y in 0 until monochromeBitmap.height) {
                val pixel = grayscaleBitmap.getPixel(x, y)
                // The lowest byte (blue channel) serves as the gray level
                val brightness = pixel and 0xff

                // Levels 0 to 127 become black and 128 to 255 become white, so 128 turns white.
                val newPixel = if (brightness < 128) {
                    Color.BLACK
                } else {
                    Color.WHITE
                }

                monochromeBitmap.setPixel(x, y, newPixel)
            }
        }

        return monochromeBitmap
    }
}
