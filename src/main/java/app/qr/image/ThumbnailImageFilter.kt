package app.qr.image

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.util.Size

/**
 * Scales an image and crops it to the "fit in the center" viewport.
 * The resulting image will be of size [size].
 */
class ThumbnailImageFilter(parameters: Map<String, Any?>) : ImageFilter {
    /**
     * Missing width or height keys fail to parse, since null becomes the text "null".
     */
    private val size: Size = parameters.parseSize()
    private val enabled = true

    /**
     * Centre-crops to the exact target, so aspect ratio differences are cut off rather than
     * stretched.
     */
    override fun apply(bitmap: Bitmap): Bitmap =
        ThumbnailUtils.extractThumbnail(bitmap, size.width, size.height)

    override fun isEnabled(): Boolean = enabled
}
