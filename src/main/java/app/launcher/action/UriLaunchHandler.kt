/*
 * Asks the launcher whether it can resolve a target: an app target for package parameters,
 * otherwise a URI target built from the scheme.
 */
package app.launcher.action

import app.params.ParamFilter
import app.launcher2.IntentLauncher
import app.launcher2.ShareTarget.App as AppTarget
import app.launcher2.ShareTarget.Uri as UriTarget
import com.rensatec.actionlauncher.plugin.params.UriParams

internal class UriLaunchHandler(clazz: Class<UriParams>,
                                launcher: IntentLauncher,
                                filter: ParamFilter<UriParams>)
    : LaunchActionHandler<UriParams>(clazz, launcher, filter) {

    /**
     * Package parameters test only packageId and ignore the scheme; the rest test only the scheme,
     * so a null scheme throws there.
     */
    override fun canHandle(params: UriParams) =
            launcher.canResolve(if (params.isPackage()) {
                AppTarget(params.packageId!!)
            } else {
                UriTarget(params.scheme!!)
            })
}
