/*
 * Base for writers that save a Bitmap to a file; compressTo overwrites the file with the
 * compressed image and closes the stream even when compression throws.
 */
package image.compress

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

abstract class ImageCompressor {
    abstract fun write(bitmap: Bitmap, target: File)

    companion object {
        fun compressTo(compressFormat: Bitmap.CompressFormat, bitmap: Bitmap, file: File, quality: Int) {
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(compressFormat, quality, outputStream)
            }
        }
    }
}
