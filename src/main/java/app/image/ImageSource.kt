package app.image

import android.content.res.Resources
import android.net.Uri

/**
 * An image that the capture configuration names by its path in the app's assets, such as the
 * tutorial's animation; [uri] is what an image loader reads it from.
 */
class ImageSource(val path: String?) {
    val uri: Uri = Uri.parse("file:///android_asset/${path.orEmpty()}")

    /** Whether the app's assets hold the file. */
    fun isAvailable(resources: Resources): Boolean =
        !path.isNullOrEmpty() && runCatching { resources.assets.open(path!!).close() }.isSuccess
}
