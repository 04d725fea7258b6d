/*
 * A device check command that reports the WebView version as a JSON object with code 0, or sends
 * ErrorNotAvailable when no version is found.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import app.runner.CommandRunner
import errors.ErrorCode2
import org.json.JSONObject
import app.command.DeviceCheckCommand

class WebViewVersionHandler(
    cls: Class<*>,
    mode: Int,
) : DeviceCheckCommand<Void>(
        cls,
        mode,
    ) {
    override fun dispatch(
        params: Void?,
        callback: ResultSender,
    ) {
        CommandRunner.sendCommand(mApplication) { services ->
            services.appInfo
                .getWebViewVersion()
                ?.also {
                    val res = JSONObject(gson.toJson(it))
                    callback.sendResult(
                        0,
                        res,
                    )
                }?.let {
                } ?: run {
                // Reached only when getWebViewVersion returns null. On success, the empty let
                // returns Unit, which is not null, so the elvis branch is skipped.
                callback.error(ErrorCode2.ErrorNotAvailable)
            }
        }
    }
}
