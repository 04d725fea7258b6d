/*
 * Takes no parameters. The reply, with result code 0, is sent only inside the block handed to
 * VideoCaptureHelper.runWithVideoCapture.
 */
package videocapture2

import app.plugin.ResultSender
import videocapture3.VideoCaptureHelper
import web.handler.BaseWebHandler

class StopRecordingCommand(type: Class<Void>, code: Int) : BaseWebHandler<Void>(type, code) {

    override fun dispatch(data: Void?, callback: ResultSender) {
        // Replies with the video capture module's version.
        VideoCaptureHelper.runWithVideoCapture(callback) { vdc ->
            callback.sendResult(0, vdc.version)
        }
    }
}
