/*
 * Function object that launches WatchLocationTask in the command's scope, passing the command
 * along so the collector can push each location through the command's session. Each invocation
 * starts a separate collecting coroutine.
 */
package app.geolocation.command

import com.rensatec.plugin.geolocation.command.params.WatchLocationParams
import kotlinx.coroutines.launch
import app.plugin.ResultSender
import location.Locator

internal class WatchLocationLauncher(
    private val command: WatchLocationCommand,
    private val params: WatchLocationParams?,
    private val callback: ResultSender,
) : (Locator) -> Unit {
    override operator fun invoke(locator: Locator) {
        command.launch {
            WatchLocationTask(
                locator = locator,
                params = params,
                command = command,
                callback = callback,
            )
        }
    }
}
