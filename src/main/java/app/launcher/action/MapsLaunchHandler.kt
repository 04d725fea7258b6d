/*
 * Passes the URI string from the parameters to the launcher's map call; true becomes a success
 * callback and false becomes the default error.
 */
package app.launcher.action

import app.params.ParamFilter
import app.launcher2.IntentLauncher
import com.rensatec.actionlauncher.plugin.params.MapsParams

internal class MapsLaunchHandler(clazz: Class<MapsParams>,
                                 launcher: IntentLauncher,
                                 filter: ParamFilter<MapsParams>)
    : LaunchActionHandler<MapsParams>(clazz, launcher, filter) {

    override fun canHandle(params: MapsParams) =
            launcher.openMap(params.uriString)
}
