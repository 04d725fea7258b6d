/*
 * Builds text share content from the parameters and lets the launcher's share result choose
 * success or the default error.
 */
package app.launcher.action

import app.params.ParamFilter
import app.launcher2.IntentLauncher
import app.launcher2.ShareContent.Text as TextContent
import com.rensatec.actionlauncher.plugin.params.ShareParams

//This handler supports sharing plain text
internal class ShareTextLaunchHandler(clazz: Class<ShareParams>,
                                      launcher: IntentLauncher,
                                      filter: ParamFilter<ShareParams>)
    : LaunchActionHandler<ShareParams>(clazz, launcher, filter) {

    /**
     * A null text throws here instead of being reported as an error.
     */
    override fun canHandle(params: ShareParams) =
            launcher.shareContent(TextContent(params.text!!))
}
