/*
 * Works on the same UriParams as UriLaunchHandler, but calls launchApp for package parameters and
 * viewContent with URL media built from the scheme otherwise.
 */
package app.launcher.action

import app.params.ParamFilter
import app.launcher2.IntentLauncher
import app.launcher2.ShareMedia.Url as UrlMedia
import com.rensatec.actionlauncher.plugin.params.UriParams

// This handler supports launching app or url
internal class UriSupportHandler(clazz: Class<UriParams>,
                                 launcher: IntentLauncher,
                                 filter: ParamFilter<UriParams>)
    : LaunchActionHandler<UriParams>(clazz, launcher, filter) {

    /**
     * Only the field used by the chosen branch has to be non-null.
     */
    override fun canHandle(params: UriParams) =
            if (params.isPackage()) {
                launcher.launchApp(params.packageId!!)
            } else {
                launcher.viewContent(UrlMedia(params.scheme!!))
            }
}
