package fileprovider

import android.net.Uri
import pathstrategy.PathStrategy
import java.io.File

class EncodedPathStrategy(val root: File, private val name: String) : PathStrategy {
    override fun getDisplayName(uri: Uri): String? {
        // The encoded path is passed on as is; resolve decodes percent escapes in each part.
        val path = uri.encodedPath
        val file = path?.let { resolve(it) }
        return file?.name
    }

    override fun getSize(uri: Uri): Long? {
        val path = uri.encodedPath
        val file = path?.let { resolve(it) }
        return file?.length()
    }

    /**
     * Same containment check as by last segment; the path's first segment is this root's name, as
     * FileProvider writes it (/name/rest), and the rest is joined to the root.
     */
    private fun resolve(path: String): File? {
        val rest = path.removePrefix("/").split('/', limit = 2)
        if (rest.size < 2 || Uri.decode(rest[0]) != name) return null
        val file = File(root, Uri.decode(rest[1]))
        val base = root.canonicalPath
        val target = file.canonicalPath
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return if (target == base || target.startsWith(prefix)) file else null
    }
}
