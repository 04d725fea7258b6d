package app.web.reactions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import channel.reaction.ReactionHandler

/**
 * Opens the PDF that the web content names (its address, the payload) in the device's viewer,
 * from the web screen's activity.
 */
class CellsShowPdfHandler : ReactionHandler {
    override fun handle(viewModelRaw: Any?, eventData: Any?) {
        val activity = viewModelRaw as Activity
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse(eventData as String), "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }
}
