package media.image

import android.content.Context
import android.net.Uri
import app.filesource.FileSource
import app.filesource.writeTo
import kotlinx.coroutines.coroutineScope
import app.size.MediaFiles
import media.temp.TempFileType
import media.temp.TempFileUri

class UriHandler {

    /**
     * Copies the content behind [uri] into a new capture file; null when the source cannot be
     * read or copied.
     */
    suspend fun execute(context: Context, uri: Uri): TempFileUri? = coroutineScope {
        // The capture file is created before copying, so it exists even when the copy fails.
        val captureUri = MediaFiles.createCaptureUri(context, TempFileType.Image)
        kotlin.runCatching {
            // A null stream throws so runCatching returns null instead of copying nothing.
            writeTo(captureUri.file, FileSource.StreamSource(context.contentResolver.openInputStream(uri) ?: throw IllegalArgumentException()))
            captureUri
        }.getOrNull()
    }
}
