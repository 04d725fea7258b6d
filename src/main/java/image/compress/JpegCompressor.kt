/*
 * Saves a Bitmap as JPEG through the shared compressTo, using the quality fixed at construction,
 * which Bitmap.compress expects between 0 and 100.
 */
package image.compress

import android.graphics.Bitmap
import java.io.File

class JpegCompressor(private val quality: Int) : ImageCompressor() {

    override fun write(bitmap: Bitmap, target: File) {
        compressTo(
            compressFormat = Bitmap.CompressFormat.JPEG,
            bitmap = bitmap,
            quality = quality,
            file = target
        )
    }
}
