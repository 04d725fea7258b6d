package camera

import android.media.MediaRecorder
import app.camera.resolution.CaptureResolution

// The camera engine's events. Those that the listener has a method for go to it; the others
// reach its onCameraEvent.

class CameraErrorEvent(source: CameraOptions, @JvmField val error: CameraOptions.ErrorCode) : CameraOptions.Event(source)

class CameraStateEvent(source: CameraOptions) : CameraOptions.Event(source)

class ReorientedEvent(source: CameraOptions) : CameraOptions.Event(source)

class ParametersAppliedEvent(source: CameraOptions) : CameraOptions.Event(source)

class AutoFocusStartedEvent(source: CameraOptions) : CameraOptions.Event(source) {
    override fun dispatch(session: RecordingSession, listener: RecordingListener) = listener.onFocusStarted(session)
}

class FocusEvent(source: CameraOptions, @JvmField val success: Boolean) : CameraOptions.Event(source) {
    override fun dispatch(session: RecordingSession, listener: RecordingListener) = listener.onFocusCompleted(session)
}

class SizeChangedEvent(source: CameraOptions, @JvmField val size: CaptureResolution) : CameraOptions.Event(source) {
    override fun dispatch(session: RecordingSession, listener: RecordingListener) = listener.onPreviewSizeChosen(session, size)
}

/**
 * The camera's media recorder is set up (StartRecordingCallback) and waits to be started; the
 * recorder's start itself is app.camera.RecordingStartedEvent.
 */
class RecordingStartedEvent(source: CameraOptions, @JvmField val recorder: MediaRecorder) : CameraOptions.Event(source) {
    override fun dispatch(session: RecordingSession, listener: RecordingListener) = listener.onRecorderPrepared(session, recorder)
}

class RecordingStoppedEvent(source: CameraOptions, @JvmField val recorder: MediaRecorder?) : CameraOptions.Event(source) {
    override fun dispatch(session: RecordingSession, listener: RecordingListener) = listener.onRecordingStopped(session, recorder)
}

/** The preview runs (started, or started again after a picture or new parameters). */
class PreviewStateEvent(source: CameraOptions) : CameraOptions.Event(source) {
    override fun dispatch(session: RecordingSession, listener: RecordingListener) = listener.onPreviewStarted(session)
}

/** The opened camera's preview was resumed by its presenter: the camera is ready to be set up. */
class PreviewResumedEvent(source: CameraOptions) : CameraOptions.Event(source) {
    override fun dispatch(session: RecordingSession, listener: RecordingListener) = listener.onCameraOpened(session)
}

/** The camera was released. */
class PreviewStoppedEvent(source: CameraOptions) : CameraOptions.Event(source) {
    override fun dispatch(session: RecordingSession, listener: RecordingListener) = listener.onCameraReleased(session)
}
