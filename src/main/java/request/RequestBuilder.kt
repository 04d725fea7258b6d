package request

import app.camera.control.CameraSettings
import app.network.MiscCodecHelper

/** What a camera is built from: its settings and the frame decoder helper. */
class RequestBuilder {
    @JvmField var settings = CameraSettings()
    @JvmField var codecHelper = MiscCodecHelper()
}
