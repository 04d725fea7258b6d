package videocaptureerrors

import errors.ErrorCode

/**
 * The video capture commands' own error: a command called before the VideoCapture plugin installed
 * its SDK bridge (videocapture3.VideoCaptureHelper). Its code follows the common errors, as the
 * selfie capture's does.
 */
enum class VideoCaptureErrors(override val code: Int, override val message: String) : ErrorCode {
    VIDEO_CAPTURE_NOT_INITIALIZED(100, "Video capture not initialized"),
}
