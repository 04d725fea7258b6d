/*
 * Sends video capture output to a new row in the primary external video collection. createUri
 * inserts the row and keeps its URI, and resolvePath later asks the resolver for that row's file
 * path.
 */
package app.media

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import app.plugin.ResultSender
import app.size.MediaFiles
import media.temp.TempFileType
import capture.CaptureError

internal class MediaStoreTarget : MediaTarget {
    var uri: Uri? = null

    override fun createUri(activity: Activity, callback: ResultSender, ): Uri? {
        val app = activity.applicationContext
        val resolver = app.contentResolver

        val collection =
            MediaStore.Video.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )

        // The temporary capture is used here only to supply a file name for the new row.
        val capture = MediaFiles.createCaptureUri(activity,TempFileType.Video )

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, capture.file.name)
        }

         // A failed insert is reported to the callback as a video capture error, and the null URI
         // is still returned, so the caller must check it.
         uri = resolver.insert(collection, values)
        if (uri == null) {
            callback.error(CaptureError.ErrorCaptureVideo)
        }

        return uri
    }

    /**
     * This returns null when no URI is stored or when the query returns no cursor, and also when
     * any exception is thrown, including the one getString raises on an empty cursor; runCatching
     * turns each of these into null.
     */
    override fun resolvePath(contentResolver: ContentResolver): String? {
        val uri = uri ?: return null

        return runCatching {
            contentResolver.query(
                uri,
                arrayOf(MediaStore.MediaColumns.DATA),
                null,
                null,
                null
            )?.use {
                val index = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                it.moveToFirst()
                it.getString(index)
            }
        }.getOrNull()
    }
}
