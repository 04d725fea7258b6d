package app.recording

import android.media.MediaRecorder
import camera.CameraCallback

/** Asks the camera for a media recorder: the camera sets [recorder] and then answers. */
abstract class RecordingCallbackHolder : CameraCallback {
    @JvmField
    var recorder: MediaRecorder? = null
}
