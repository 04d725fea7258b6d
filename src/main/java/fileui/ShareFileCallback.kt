/*
 * Builds a share-file launch map around a received file path and passes it to the action launcher.
 */
package fileui

import android.content.Intent
import com.rensatec.glomohybrid.base.R
import app.launcher.ActionLauncher

/** Shares a file using the action launcher once its uri is received. */
class ShareFileCallback<C : Any, P : Any>(
    val owner: FileFeature,
) : ChannelKeyCallback {
    override fun accept(
        reactionLauncher: Any?,
        value: Any?,
    ) {
        reactionLauncher!!
        val filePath = value as String
        // Only the uri varies, while the title, the PNG mime type and the read-URI grant flag are
        // fixed. The grant lets the receiving app read that uri.
        val safeMap =
            mapOf(
                Pair("type", "share-file"),
                Pair(
                    "value",
                    mapOf(
                        Pair("title", owner.activity.getString(R.string.share_via)),
                        Pair("uri", filePath),
                        Pair("mime", "image/png"),
                        Pair("flags", Intent.FLAG_GRANT_READ_URI_PERMISSION),
                    ),
                ),
            )
        (reactionLauncher as ActionLauncher).launch(owner.activity, safeMap)
    }
}
