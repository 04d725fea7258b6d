/*
 * Builds one share intent from the given items and opens the system chooser with it. Plain text
 * goes into EXTRA_TEXT. Each Raw item is Base64-decoded into a file in the cache's share folder
 * and exposed as a FileProvider content URI. When there are files, the intent grants read
 * permission and gets one MIME type that covers all of them. It switches to ACTION_SEND_MULTIPLE
 * when there is more than one file.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import content.ShareItem
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class ShareUtil {
    fun share(context: Context, title: String?, vararg items: ShareItem) {
        val shareIntent = Intent(Intent.ACTION_SEND)

        val imageUris = arrayListOf<Uri>()
        items.forEach {
            when (it) {
                is ShareItem.PlainText -> {
                    // A later PlainText item replaces earlier text, since putExtra overwrites the
                    // same key.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, it.content)
                    // If any file is shared too, this type is replaced after the loop.
                    shareIntent.type = "text/plain"
                }
                is ShareItem.Raw -> {
                    val folder = File(context.cacheDir, "share")
                    folder.mkdirs()
                    // Only the name's last part is kept, so the file stays in the share folder
                    val fileName = File(it.filename.orEmpty()).name
                    // A missing or empty filename gets a random UUID name ending in .png.
                    val name = if (fileName.isEmpty()) "${UUID.randomUUID()}.png" else fileName
                    val file = File(folder, name)
                    // An existing file of this name is kept, and the stream below then overwrites
                    // its contents.
                    file.createNewFile()
                    val byteArray: ByteArray = Base64.decode(it.content, Base64.DEFAULT)
                    var fos: FileOutputStream? = null
                    try {
                        fos = FileOutputStream(file.absolutePath)
                        fos.write(byteArray)
                    } finally {
                        fos?.close()
                    }

                    // getUriForFile throws IllegalArgumentException unless a provider with this
                    // authority is configured to cover the share folder.
                    val uri = FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.fileprovider",
                        file
                    )
                    imageUris += uri
                }
                is ShareItem.Www -> {
                    throw UnsupportedOperationException()
                }
                is ShareItem.Res -> {
                    throw UnsupportedOperationException()
                }
            }
        }

        if (imageUris.isNotEmpty()) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val contentResolver = context.contentResolver
            val mimeTypes = imageUris.map { uri ->
                contentResolver.getType(uri) ?: "*/*"
            }

            // Narrow all MIME types down to one that covers every shared file
            var mimeType = mimeTypes.fold("") { acc, cur ->
                val accType = acc.split("/")[0]
                val curType = cur.split("/")[0]
                when {
                    acc.isEmpty() -> {
                        cur
                    }
                    acc == cur -> {
                        // 相等
                        cur
                    }
                    accType == curType ->
                        "$curType/*"
                    else -> "*/*"
                }
            }

            if (mimeType.isEmpty()) {
                mimeType = "*/*"
            }
            shareIntent.type = mimeType
        }


        // More than one file needs ACTION_SEND_MULTIPLE with a URI list; a single file stays
        // ACTION_SEND with one EXTRA_STREAM URI.
        if (imageUris.size > 1) {
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(imageUris))
        } else if (imageUris.size == 1) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris.first())
        }

        // title may be null, and the chooser then shows its default title.
        context.startActivity(Intent.createChooser(shareIntent, title))
    }
}
