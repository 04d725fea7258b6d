package camera

import android.media.MediaRecorder
import app.camera.image.ImageMetadata
import app.camera.resolution.CaptureResolution

/** An open camera as its listener is told of it. */
interface RecordingSession

/**
 * Hears an open camera: its frames, pictures, focus, preview and recording. Each event does nothing
 * unless the listener takes it, as the capture screens' callbacks take only their own.
 */
interface RecordingListener {
    fun onPictureTaken(cameraOptions: CameraOptions, imageMetadata: ImageMetadata) {}
    fun onFrameAvailable(cameraOptions: CameraOptions, imageMetadata: ImageMetadata) {}
    fun onPreviewSizeChosen(recordingSession: RecordingSession, captureResolution: CaptureResolution) {}
    fun onFocusCompleted(recordingSession: RecordingSession) {}
    fun onFocusStarted(recordingSession: RecordingSession) {}
    fun onFlashToggled(recordingSession: RecordingSession, enabled: Boolean) {}
    fun onCameraReleased(recordingSession: RecordingSession) {}
    fun onCameraOpened(recordingSession: RecordingSession) {}
    fun onRecordingStarted(recordingSession: RecordingSession, mediaRecorder: MediaRecorder) {}
    fun onRecorderPrepared(recordingSession: RecordingSession, mediaRecorder: MediaRecorder) {}
    fun onRecordingStopped(recordingSession: RecordingSession, mediaRecorder: MediaRecorder?) {}
    fun onCameraClosed(recordingSession: RecordingSession) {}
    fun onCameraEvent(recordingSession: RecordingSession, event: CameraOptions.Event) {}
    fun onCameraDisconnected(recordingSession: RecordingSession) {}
    fun onPreviewStarted(recordingSession: RecordingSession) {}
    fun onPreviewStopped(recordingSession: RecordingSession) {}
}
