package videocapture2

import app.plugin.ResultSender
import org.json.JSONArray
import videocapture3.VideoCaptureHelper
import web.handler.BaseWebHandler

class ReleaseCameraCommand(type: Class<Void>, code: Int) : BaseWebHandler<Void>(type, code) {

    override fun dispatch(data: Void?, callback: ResultSender) {
        // Answers with the module's configuration keys for the application, as a JSONArray; only
        // when a video capture instance is available to the helper.
        VideoCaptureHelper.runWithVideoCapture(callback) { coreModule ->
            callback.sendResult(0, JSONArray(coreModule.createCommands(mApplication)))
        }
    }
}
