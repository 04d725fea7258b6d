package videocapture2

import app.plugin.ResultSender
import videocapture3.VideoCaptureHelper
import web.handler.BaseWebHandler

class StopRecordingCommand(type: Class<Void>?, code: Int) : BaseWebHandler(type, code) {

    override fun execute(data: Void?, callback: ResultSender) {
        // Success is reported only after stopVideoRecording returns without throwing.
        VideoCaptureHelper.runWithVideoCapture(callback, { vdc ->
            vdc.stopVideoRecording()
            callback.success(optionsCoded = null)
        })
    }
}
