package pathstrategy

import android.net.Uri

/**
 * Maps a content uri of the file provider to the file it shares; null when the uri is not one of
 * its files.
 */
interface PathStrategy {
    fun getDisplayName(uri: Uri): String?

    fun getSize(uri: Uri): Long?
}
