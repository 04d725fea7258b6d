/*
 * A device check command that reports the current locale language, converted by Gson into a JSON
 * object and sent with result code 0.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import app.runner.CommandRunner
import org.json.JSONObject
import app.command.DeviceCheckCommand

class LanguageInfoHandler(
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
        // The result is sent from inside the runner block, only after the command runner has
        // supplied the services.
        CommandRunner.sendCommand(mApplication) { services ->
            val languageJson = JSONObject(gson.toJson(services.locale.language))
            callback.sendResult(
                0,
                languageJson,
            )
        }
    }
}
