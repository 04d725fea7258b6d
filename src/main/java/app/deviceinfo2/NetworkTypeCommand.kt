/*
 * Collects network information, turns it into a JSONObject by serializing with the inherited gson
 * and parsing the string, and sends it with 0 as the first argument, or ErrorDefault when
 * collection throws.
 */
package app.deviceinfo2

import app.command.DeviceCheckCommand
import errors.ErrorCode2
import app.plugin.ResultSender
import app.runner.CommandRunner
import com.rensatec.ethermobilesdk.deviceinfo.plugin.command.params.GetNetworkTypeParams
import org.json.JSONObject

class NetworkTypeCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<GetNetworkTypeParams>(commandClass, id) {

    override fun dispatch(params: GetNetworkTypeParams?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            // Only collectNetworkInfo sits inside runCatching, so a throw from gson or JSONObject
            // inside onSuccess is not caught here.
            kotlin.runCatching {
                        it.networkInfo.collectNetworkInfo()
                    }.onSuccess { result ->
                        callback.sendResult(
                            0,
                            JSONObject(gson.toJson(result))
                        )
                    }
                    .onFailure {
                        callback.error(ErrorCode2.ErrorDefault)
                    }
        }
    }
}
