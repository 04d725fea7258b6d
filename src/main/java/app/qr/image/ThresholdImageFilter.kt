package app.qr.image

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Turns an image into black and white pixels by comparing each grayscale value with a percentage threshold.
 */
class ThresholdImageFilter(params: Map<String, Any?>) : ImageFilter {
    /**
     * Missing key falls back to 50; values like "75.9" truncate to 75.
     */
    private val threshold: Int = params.withDefault(ThresholdDefaultProvider)
        .getValue(ThresholdImageFilter::threshold.name).toString().toDouble().toInt()
    private val grayscaleFilter = GrayscaleImageFilter()
    private val enabled = true

    override fun apply(bitmap: Bitmap): Bitmap {
        val grayscale = grayscaleFilter.apply(bitmap)
        // The grayscale bitmap is ARGB_8888, so the output uses that config too.
        val monochrome = Bitmap.createBitmap(grayscale.width, grayscale.height, grayscale.config!!)

        // Here I rely on the fact that the bitmap is grayscale, so R component == G component == B component.
        // The threshold is a percentage, so it is scaled to the 0-255 range.
        val cutoff = 255 * threshold / 100
        for (x in 0 until monochrome.width) {
            for (y in 0 until monochrome.height) {
                val hsv = grayscale.getPixel(x, y)
                // Reading only the blue byte works because all channels are equal after grayscale.
                val value = hsv and 0xff
                // Example: threshold 50 gives cutoff 127, so value 127 is white and 126 black.
                val color: Int = if (value < cutoff) Color.BLACK else Color.WHITE
                monochrome.setPixel(
                    x, y, color
                )
            }
        }
        return monochrome
    }

    override fun isEnabled(): Boolean = enabled

    private object ThresholdDefaultProvider : (String) -> Any {
        /**
         * Default threshold of 50 percent when the parameters omit it.
         */
        override fun invoke(param: String): Any = 50
    }
}
