package capture

import errors.ErrorCode

/**
 * The media capture commands' own errors (media.capture.command and the video targets of
 * app.media): no app to record audio with, and a recording, picture or video that could not be
 * made or was cancelled. Their codes follow the common errors, as the document capture's do.
 */
enum class CaptureError(override val code: Int, override val message: String) : ErrorCode {
    ErrorApplicationAudio(100, "No application to record audio"),
    ErrorCaptureAudio(101, "Audio not captured"),
    ErrorCapturePicture(102, "Picture not captured"),
    ErrorCaptureVideo(103, "Video not captured"),
    ErrorCaptureCancelled(104, "Capture cancelled"),
}
