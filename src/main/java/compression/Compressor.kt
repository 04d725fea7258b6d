package compression

import android.graphics.Bitmap

/**
 * The last step of media.image.ImagePipeline: writes the processed picture and gives it back as
 * Base64; null when it could not be written.
 */
interface Compressor {
    fun compress(bitmap: Bitmap): String?
}
