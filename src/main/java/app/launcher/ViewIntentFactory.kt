/*
 * Builds an ACTION_VIEW intent from a View payload by parsing its value as a URI. The MIME type is
 * attached only when present, and the intent flags are overwritten only when non-zero.
 */
package app.launcher

import android.content.Intent
import android.net.Uri
import app.action.ShareAction

object ViewIntentFactory {

    @JvmStatic
    fun toViewIntent(viewAction: ShareAction.View): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            with (viewAction.payload) {
                val uri = Uri.parse(value)
                if (mime != null) {
                    setDataAndType(uri, mime)
                } else {
                    data = uri
                }
                if (flags != 0) {
                    setFlags(flags)
                }
            }
        }
    }
}
