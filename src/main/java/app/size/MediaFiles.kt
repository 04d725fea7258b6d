/*
 * File helpers for captured media: one reads a whole file and returns it as unwrapped Base64,
 * logging and returning null on failure; the other names a file from the media type's pattern,
 * places it in the external files directory or a cache fallback, and pairs it with a FileProvider
 * content URI in a TempFileUri.
 */
package app.size

import android.content.Context
import android.util.Base64
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import logging.Logger
import media.temp.TempFileType
import media.temp.TempFileUri

object MediaFiles {

    private val TAG = MediaFiles::class.java.simpleName

    internal fun encodeFileBase64(file: File?): String? {
        return if (file != null) {
            // Any exception from opening, copying or encoding is logged and turns into a null
            // result instead of propagating.
            runCatching {
                file
                    .inputStream()
                    .use { encodedImageStream ->
                        ByteArrayOutputStream().use { decodedImageStream ->
                            encodedImageStream.copyTo(decodedImageStream)
                            decodedImageStream.toByteArray()
                        }
                    }
            }
                .mapCatching { byteArray -> Base64.encodeToString(byteArray, Base64.NO_WRAP) }
                .onFailure { error -> Logger.e(error.message, error) }
                .getOrNull()
        } else {
            null
        }
    }

    fun createCaptureUri(
        context: Context,
        mediaSource: TempFileType,
    ) =
        mediaSource.run {
            // filePattern is formatted with the current millis, so two calls within the same
            // millisecond get the same name.
            val fileName = mediaSource.filePattern.format(System.currentTimeMillis())
            val captureDirectory =
                context.getExternalFilesDir(mediaSource.directory)
                // External files directory not available, fall back to the cache directory
                    ?: File(context.cacheDir, mediaSource.directory).apply {
                        mkdir()
                    }
            val captureFile = File(captureDirectory, fileName)

            // The authority is the package name plus a fixed suffix and must match a FileProvider
            // declared in the manifest, or getUriForFile throws.
            FileProvider.getUriForFile(
                context,
                context.packageName + ".mediacapture.fileprovider",
                captureFile,
            ).run {
                TempFileUri(captureFile, this)
            }
        }
}
