/*
 * Media to share as a URL, a typed URI or typed base64 file data, the last two with flags
 * defaulting to 1.
 */
package app.launcher2

sealed class ShareMedia {
    data class Url(val url: String) : ShareMedia()
    data class Uri(val mimetype: String, val uri: String, val flags: Int = 1) : ShareMedia()

    data class File(val mimeType: String, val base64: String, val flags: Int = 1) :
        ShareMedia()
}
