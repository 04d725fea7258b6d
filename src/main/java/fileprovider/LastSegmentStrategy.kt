/*
 * Answers name and size queries from a file under a fixed root, found from the URI's last path
 * segment alone, and returns null when that segment is missing or resolves outside the root.
 */
package fileprovider

import android.net.Uri
import pathstrategy.PathStrategy
import java.io.File

class LastSegmentStrategy(val root: File) : PathStrategy {
    override fun getDisplayName(uri: Uri): String? {
        val path = uri.lastPathSegment
        val file = path?.let { resolve(it) }
        return file?.name
    }

    override fun getSize(uri: Uri): Long? {
        val path = uri.lastPathSegment
        val file = path?.let { resolve(it) }
        // File.length() gives 0, not null, for a file that does not exist.
        return file?.length()
    }

    private fun resolve(path: String): File? {
        val file = File(root, path)
        val base = root.canonicalPath
        val target = file.canonicalPath
        // The trailing separator keeps a sibling such as /data/files2 from matching root
        // /data/files.
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return if (target == base || target.startsWith(prefix)) file else null
    }
}
