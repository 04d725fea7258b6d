package app.logging3

import android.content.Context

/** A logger that [LogDispatcher] holds and forwards each message to. */
interface LogTag {

    /** The capture steps that are logged. */
    enum class EventAction {
        CAMERA_ERROR,
        CAMERA_FATAL_ERROR,
        CAMERA_PERMISSION,
        CAMERA_TAKE_PICTURE,
        CAPTURE_AVAILABLE_SIZES,
        CAPTURE_RESIZED,
        CLOSE,
        CONTINUE,
        DOCUMENT_CAPTURED_WITH_BUTTON,
        DOCUMENT_DETECTED,
        ERROR,
        ERROR_FACE,
        ERROR_TIMEOUT,
        FACE_CAPTURED,
        FINISH_SDK,
        FOCUS_ATTEMPT,
        ON_PAUSE,
        ON_PREVIEW_FRAME,
        ON_RESUME,
        OPEN_CAMERA,
        PERMISSION,
        REPEAT,
        SMILE,
        STOP_SDK,
        TEMPLATE_DISTANCE,
        TIME_WITHOUT_PHOTO_TAKEN
    }

    fun attach(context: Context)

    fun flush()

    fun log(tag: String, message: String)

    fun logFormatted(tag: EventAction, message: String, vararg args: Any)

    fun logSimple(tag: EventAction, message: String)

    fun warn(tag: String, message: String, vararg args: Any)
}
