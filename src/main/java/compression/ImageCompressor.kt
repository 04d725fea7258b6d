package compression

import android.graphics.Bitmap
import app.size.MediaFiles
import java.io.File
import image.compress.ImageCompressor as FileCompressor

/**
 * Writes the picture as a JPEG of the given quality over [toFile] and answers that file's Base64.
 */
class ImageCompressor(private val toFile: File, private val quality: Int) : Compressor {
    override fun compress(bitmap: Bitmap): String? =
        runCatching { FileCompressor.compressTo(Bitmap.CompressFormat.JPEG, bitmap, toFile, quality) }
            .map { MediaFiles.encodeFileBase64(toFile) }
            .getOrNull()
}
