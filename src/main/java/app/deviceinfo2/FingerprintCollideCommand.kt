/*
 * Computes a fingerprint for the userID in the command parameters and sends it with 0 as the first
 * argument. A missing or empty userID reports ErrorMalformedParam, and a failure while computing
 * or sending reports ErrorDefault.
 */
package app.deviceinfo2

import app.command.DeviceCheckCommand
import errors.ErrorCode2
import app.plugin.ResultSender
import app.runner.CommandRunner
import com.rensatec.ethermobilesdk.deviceinfo.plugin.command.params.CollideFingerprintParams

class FingerprintCollideCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<CollideFingerprintParams>(commandClass, id) {

    override fun dispatch(params: CollideFingerprintParams?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) { deviceInfo ->
            val errorMalformedParam = ErrorCode2.ErrorMalformedParam
            params?.run {
                        if (this.userID.isNotEmpty()) {
                            // The runCatching also wraps sendResult, so an exception thrown while
                            // sending turns into ErrorDefault too.
                            runCatching {
                                val fingerprint = deviceInfo.appInfo.computeUserFingerprint(this.userID)
                                callback.sendResult(0, fingerprint)
                            }.onFailure {
                                callback.error(ErrorCode2.ErrorDefault)
                            }
                        } else {
                            callback.error(errorMalformedParam)
                        }
                    } ?: callback.error(errorMalformedParam)
        }
    }
}
