package fileexport

import android.content.Context
import androidx.core.content.FileProvider
import java.io.File

/**
 * Hands a file of the app out to other apps: the content URI of the file at a path, under the
 * app's file provider ("<package>.fileprovider", the authority that the manifest declares).
 */
class FileExporter(private val context: Context) {

    fun export(filePath: String): String =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(filePath)).toString()

    fun exportFile(filePath: String): String = export(filePath)
}
