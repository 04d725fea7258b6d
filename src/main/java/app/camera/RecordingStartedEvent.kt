package app.camera

import android.media.MediaRecorder
import camera.CameraOptions
import camera.RecordingListener
import camera.RecordingSession

/** The camera's media recorder has started recording (CameraController's start of the recording). */
class RecordingStartedEvent(source: CameraOptions, @JvmField val recorder: MediaRecorder) : CameraOptions.Event(source) {
    override fun dispatch(session: RecordingSession, listener: RecordingListener) = listener.onRecordingStarted(session, recorder)
}
