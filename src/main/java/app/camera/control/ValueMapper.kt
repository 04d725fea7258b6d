package app.camera.control

import android.hardware.Camera
import camera.FocusMode

/** Maps the engine's focus modes to the camera's own parameter values. */
class ValueMapper {
    fun toValue(mode: FocusMode): String = when (mode) {
        FocusMode.AUTO -> Camera.Parameters.FOCUS_MODE_AUTO
        FocusMode.CONTINUOUS_PICTURE -> Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        FocusMode.CONTINUOUS_VIDEO -> Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
        FocusMode.EDOF -> Camera.Parameters.FOCUS_MODE_EDOF
        FocusMode.FIXED -> Camera.Parameters.FOCUS_MODE_FIXED
        FocusMode.INFINITY -> Camera.Parameters.FOCUS_MODE_INFINITY
    }
}
