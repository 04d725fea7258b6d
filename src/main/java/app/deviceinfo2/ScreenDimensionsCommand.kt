/*
 * Sends the display's current screen dimensions as a JSON object. The web view's width and height
 * are added when a web view provider is present.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import org.json.JSONObject
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class ScreenDimensionsCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            // The gson output is reparsed into a JSONObject so that extra keys can be put on it.
            val screenDimensionsJson = gson.toJson(it.display.screenDimensions.value)
            val screenDimensionsObjects = JSONObject(screenDimensionsJson)
            // Without a web view, only the serialized dimensions are sent, and contentWidth and
            // contentHeight are absent.
            if (webViewProvider.isPresent) {
                screenDimensionsObjects.put("contentWidth", webViewProvider.get().width)
                screenDimensionsObjects.put("contentHeight", webViewProvider.get().height)
            }
            callback.sendResult(0, screenDimensionsObjects)
        }
    }
}
