package app.intents

import android.content.Intent
import android.net.Uri
import app.launcher2.ShareContent

/**
 * Intents that hand content to other apps.
 */
object ContentIntents {
    /** Sends the content at the uri, of its mime type, with read access granted by its flags. */
    fun createUriIntent(content: ShareContent.Uri): Intent =
        Intent(Intent.ACTION_SEND)
            .setType(content.mimetype)
            .putExtra(Intent.EXTRA_STREAM, Uri.parse(content.uri))
            .addFlags(content.flags)
}
