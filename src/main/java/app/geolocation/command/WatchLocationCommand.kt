package app.geolocation.command

import com.rensatec.plugin.geolocation.command.params.WatchLocationParams
import detection.DetectionRegistry
import web.handler.BaseWebHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.plugin.ResultSender
import errors.ErrorCode2
import sdk.SdkUtils

internal class WatchLocationCommand : BaseWebHandler<WatchLocationParams>(
    WatchLocationParams::class.java,
    SdkUtils(2),
), CoroutineScope by MainScope() {
    override fun dispatch(params: WatchLocationParams?, callback: ResultSender) {
        // Only failures while building or launching are caught here; failures inside the started
        // coroutine are not (WatchLocationTask answers a missing interval itself).
        runCatching {
            val launcher = WatchLocationLauncher(
                command = this,
                params = params,
                callback = callback,
            )
            launcher(DetectionRegistry.locator)
        }.onFailure {
            callback.error(ErrorCode2.ErrorDefault)
        }
    }
}
