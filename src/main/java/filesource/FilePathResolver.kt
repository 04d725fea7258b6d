package filesource

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * The file path of a picked document (app.filefetch.FetchCommand), by the provider that serves it:
 * the external storage, downloads and media document providers name the file in their document id;
 * a file that is not on this device (a cloud drive's) or whose provider names no path is copied into
 * the app's cache, and that copy's path is given.
 */
object FilePathResolver {
    private const val EXTERNAL_STORAGE = "com.android.externalstorage.documents"
    private const val DOWNLOADS = "com.android.providers.downloads.documents"
    private const val MEDIA = "com.android.providers.media.documents"
    private val DRIVE = setOf("com.google.android.apps.docs.storage", "com.google.android.apps.docs.storage.legacy")

    fun isExternalStorageDocument(uri: Uri) = uri.authority == EXTERNAL_STORAGE

    fun isDownloadsDocument(uri: Uri) = uri.authority == DOWNLOADS

    fun isMediaDocument(uri: Uri) = uri.authority == MEDIA

    /** A document of the drive's provider, which the device holds only as a stream. */
    fun isLocalFileUri(uri: Uri) = uri.authority in DRIVE

    /** "primary:Download/a.pdf" is the file under the primary external storage; other volumes name no path. */
    fun getExternalStoragePath(uri: Uri): String? {
        val (volume, path) = DocumentsContract.getDocumentId(uri).split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        return if ("primary".equals(volume, ignoreCase = true)) File(Environment.getExternalStorageDirectory(), path).path else null
    }

    /** A "raw:" id is the path itself; a numeric id is the row of the public downloads. */
    fun getDownloadsPath(context: Context, uri: Uri): String? {
        val id = DocumentsContract.getDocumentId(uri)
        if (id.startsWith("raw:")) return id.removePrefix("raw:")
        val row = id.toLongOrNull() ?: return getMediaStorePath(context, uri)
        val downloads = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), row)
        return getDataColumn(context, downloads, null, null) ?: getMediaStorePath(context, uri)
    }

    /** "image:12" is row 12 of the media store's images (video, audio alike). */
    fun getMediaPath(context: Context, uri: Uri): String? {
        val (type, id) = DocumentsContract.getDocumentId(uri).split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val table = when (type) {
            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }
        return getDataColumn(context, table, "_id=?", arrayOf(id))
    }

    fun getDriveFilePath(context: Context, uri: Uri): String? = copyToCache(context, uri)

    fun getMediaStorePath(context: Context, uri: Uri): String? = copyToCache(context, uri)

    /** The media store's file path column ("_data") of the row that the selection picks. */
    fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? =
        context.contentResolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow("_data")) else null
        }

    private fun copyToCache(context: Context, uri: Uri): String? {
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) else null
        } ?: uri.lastPathSegment ?: return null
        val target = File(context.cacheDir, File(name).name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return target.path
    }
}
