package videocapture2

import app.plugin.ResultSender
import videocapture3.VideoCaptureHelper
import web.handler.BaseWebHandler

class ReleaseCameraCommand(type: Class<Void>?, code: Int) : BaseWebHandler(type, code) {

    override fun execute(data: Void?, callback: ResultSender) {
        // The camera resource is released only when a video capture instance is available to the
        // helper.
        VideoCaptureHelper.runWithVideoCapture(callback, { vdc ->
            vdc.VDCManagedCameraResource.release()
            callback.success(optionsCoded = null)
        })
    }
}
