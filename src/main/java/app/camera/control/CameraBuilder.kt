package app.camera.control

import request.RequestBuilder

/** Builds the camera controller for a request; [cameraId] is the device camera to open. */
class CameraBuilder(val request: RequestBuilder) {
    var cameraId = 0

    fun build() = CameraController(cameraId, request.codecHelper, request.settings)
}
