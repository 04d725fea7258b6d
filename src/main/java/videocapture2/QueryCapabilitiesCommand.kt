package videocapture2

import app.plugin.ResultSender
import videocapture3.VideoCaptureHelper
import web.handler.BaseWebHandler

class QueryCapabilitiesCommand(type: Class<Void>, code: Int) : BaseWebHandler<Void>(type, code) {

    override fun dispatch(data: Void?, callback: ResultSender) {
        // Stops the video capture with the handler's application, then reports success.
        VideoCaptureHelper.runWithVideoCapture(callback) { videoCapture ->
            videoCapture.release(mApplication)
            callback.success()
        }
    }
}
