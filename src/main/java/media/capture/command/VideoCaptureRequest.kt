package media.capture.command

import android.app.Activity
import android.os.Build
import app.activityresult.ResultLauncher
import app.media.FileTarget
import app.media.MediaStoreTarget
import app.media.MediaTarget
import app.plugin.ResultSender
import errors.ErrorCode2
import web.handler.BaseWebHandler

/**
 * The media capture plugin's video command ("capturevideo"): the device's camera app records into
 * a destination made first (a media store entry where the shared media volume exists, Android 10
 * and later, else the app's capture file), and the page gets that recording's path
 * (VideoCaptureIntentConfigurer launches, VideoCaptureResultListener answers).
 */
class VideoCaptureRequest : BaseWebHandler<Void>(Void::class.java, 0) {
    var resultSender: ResultSender? = null
    internal var pathResolver: MediaTarget = FileTarget()

    override fun dispatch(request: Void?, callback: ResultSender) {
        val activity = bridge.activityProvider?.takeIf { it.isPresent }?.get() as Activity?
            ?: return callback.error(ErrorCode2.ErrorNotAvailable)
        resultSender = callback
        pathResolver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStoreTarget() else FileTarget()
        // A destination that could not be made has been answered by the target.
        val uri = pathResolver.createUri(activity, callback) ?: return
        ResultLauncher().configure(VideoCaptureIntentConfigurer(uri)).apply {
            this.callback = VideoCaptureResultListener(this@VideoCaptureRequest)
        }.launch(activity)
    }
}
