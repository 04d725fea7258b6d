/*
 * Saves a Bitmap as PNG through compressTo; Bitmap.compress ignores the quality for this lossless
 * format, so the fixed 100 has no effect.
 */
package image.compress

import android.graphics.Bitmap
import java.io.File

class PngCompressor : ImageCompressor() {
    override fun write(bitmap: Bitmap, target: File) {
        compressTo(
            compressFormat = Bitmap.CompressFormat.PNG,
            bitmap = bitmap,
            quality = 100,
            file = target
        )
    }
}
