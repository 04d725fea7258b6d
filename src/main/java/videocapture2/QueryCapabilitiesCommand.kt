package videocapture2

import app.plugin.ResultSender
import errors.ErrorCode2
import org.json.JSONObject
import videocapture3.VideoCaptureHelper
import web.handler.BaseWebHandler

class QueryCapabilitiesCommand(type: Class<Void>?, code: Int) : BaseWebHandler(type, code) {

    override fun execute(data: Void?, callback: ResultSender) {
        try {
            VideoCaptureHelper.runWithVideoCapture(callback, { api ->

                val backCameraSize = api.backCameraIdVideoResolution ?: IntArray(2) { 0 }
                val frontCameraSize = api.frontCameraIdVideoResolution ?: IntArray(2) { 0}

                val isFrontCameraAvailable = api.isFrontCameraAvailable
                val cameraIdList: List<String> = api.cameraIdList.toList()

                val capabilities = QueryCapabilitiesData(
                    backCameraSize = CameraVideoResolution(
                        size = backCameraSize,
                        focusMode = api.getOptimalFocusMode("0"),
                    ),
                    frontCameraSize = CameraVideoResolution(
                        size = frontCameraSize,
                        focusMode = api.getOptimalFocusMode("1"),
                    ),
                    isFrontCameraAvailable = isFrontCameraAvailable,
                    cameraIdList = cameraIdList
                )

                callback.success(JSONObject(gson.toJson(capabilities)))
            })
        } catch (e: Exception) {
            callback.error(ErrorCode2.ErrorDefault)
        }
    }
}
