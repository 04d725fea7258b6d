/*
 * Answers a current-position request by starting a coroutine on this handler's main scope that
 * runs GetCurrentPositionTask with the locator held by DetectionRegistry. Dispatch returns at
 * once, and the result reaches callback later.
 */
package app.geolocation.command

import detection.DetectionRegistry
import web.handler.BaseWebHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.plugin.ResultSender
import location.Locator

internal class GetCurrentPositionCommand : BaseWebHandler<Void>(
    Void::class.java,
    0,
), CoroutineScope by MainScope() {
    override fun dispatch(params: Void?, callback: ResultSender) {
        val block: (Locator) -> Unit = { currentLocator ->
            launch {
                GetCurrentPositionTask(currentLocator, callback)
            }
        }
        block(DetectionRegistry.locator)
    }
}
