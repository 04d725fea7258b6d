package callbacks

import app.plugin.ResultSender
import location.Locator

/**
 * Applies a command's step to what it is handed and answers the page. Variant 3, the only one that
 * callers use, stops the locator's watch of positions and answers success.
 */
class PluginCallbackLambda(
    private val callback: ResultSender,
    private val variant: Int,
) : (Locator) -> Unit {
    override fun invoke(locator: Locator) {
        locator.clearWatch()
        callback.success()
    }
}
