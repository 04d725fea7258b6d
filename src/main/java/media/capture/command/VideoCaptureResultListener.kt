package media.capture.command

import app.activityresult.ActivityResult
import capture.CaptureError

class VideoCaptureResultListener(private val command: VideoCaptureRequest) :
    (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // On success, the result is taken from the request's path resolver rather than the intent.
        // A null resolution is reported as an error.
        if (result is ActivityResult.Success) {
            with(command) {
                mApplication
                    .contentResolver
                    .let { pathResolver.resolvePath(it) }
                    ?.also { resultSender?.sendResult(0, it) }
                    ?: resultSender?.error(CaptureError.ErrorCaptureVideo)
            }
        } else {
            command.resultSender?.error(CaptureError.ErrorCaptureCancelled)
        }
    }
}
