package camera

import app.camera.control.CameraParametersApplier
import app.camera.image.ImageMetadata
import app.recording.RecordingCallbackHolder

/**
 * A camera as the code that uses it sees it: its requests run on the camera's own thread and
 * answer through a [CameraCallback].
 */
interface CameraOptions {
    enum class CallbackMode { PUSH, PULL }

    enum class Facing { FRONT, BACK }

    enum class ErrorCode { UNKNOWN, SERVICE }

    /** Something that happened to the camera; the session's listener hears it. */
    abstract class Event(@JvmField val source: CameraOptions) {
        open fun dispatch(session: RecordingSession, listener: RecordingListener) {
            listener.onCameraEvent(session, this)
        }
    }

    fun getStatus(): CameraParametersApplier
    fun updateOrientation(callbacks: RecordingCallbackHolder)
    fun getProperties(): FocusModeSource?
    fun scheduleDelayed(delay: Int)
    fun takePicture()
    fun setPullMode()
    fun cancelAutoFocus()
    fun cancelAutoFocus(callback: CameraCallback?)
    fun markPreviewPending()
    fun setRotation(rotation: Int)
    fun startRecording(callback: CameraCallback?)
    fun setRecordingConfig(config: CameraCallback?)
    fun autoFocus(callback: CameraCallback?)
    fun returnBuffer(buffer: ImageMetadata)
    /** Whether a frame that arrives may still be processed: the camera has not been released. */
    fun canProcessFrame(): Boolean
    /** The side of the device the camera looks from. */
    fun getFacing(): Facing
}
