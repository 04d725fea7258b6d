/*
 * Wraps the MIME type and data from the parameters in file share content, and the launcher's
 * Boolean share result picks the callback.
 */
package app.launcher.action

import app.params.ParamFilter
import app.launcher2.IntentLauncher
import app.launcher2.ShareContent.File as FileContent
import com.rensatec.actionlauncher.plugin.params.ShareFileParams

// This handler supports sharing a file
internal class ShareFileLaunchHandler(clazz: Class<ShareFileParams>,
                                      launcher: IntentLauncher,
                                      filter: ParamFilter<ShareFileParams>)
    : LaunchActionHandler<ShareFileParams>(clazz, launcher, filter) {

    /**
     * Both mimetype and data must be non-null; either being null throws before any callback is
     * sent.
     */
    override fun canHandle(params: ShareFileParams) =
            launcher.shareContent(FileContent(params.mimetype!!, params.data!!))
}
