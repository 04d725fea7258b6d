/*
 * Sends video capture output to a temporary file. createUri makes the file and its URI and keeps
 * them, and resolvePath later reads back that file's absolute path.
 */
package app.media

import android.app.Activity
import android.content.ContentResolver
import android.net.Uri
import app.plugin.ResultSender
import app.size.MediaFiles
import media.temp.TempFileType
import media.temp.TempFileUri

internal class FileTarget : MediaTarget {
    var capture: TempFileUri? = null

    override fun createUri(activity: Activity, callback: ResultSender): Uri? {
        val capture = MediaFiles.createCaptureUri(activity, TempFileType.Video)
       this.capture = capture
        return capture.uri
    }

    /**
     * Returns null until createUri has stored a capture.
     */
    override fun resolvePath(contentResolver: ContentResolver): String? {
        return capture?.file?.absolutePath
    }
}
