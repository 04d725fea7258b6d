package showinfo.command

import android.app.Activity
import app.plugin.ResultSender
import errors.ErrorCode2
import web.handler.BaseWebHandler

/** Runs [show] and answers success, or the default error when the message is refused. */
internal inline fun showing(user: ResultSender, show: () -> Unit) {
    try {
        show()
    } catch (e: IllegalArgumentException) {
        user.error(ErrorCode2.ErrorDefault)
        return
    }
    user.success()
}

/** Runs [block] on the activity last resumed; with none, answers the default error. */
internal inline fun BaseWebHandler<*>.onActivity(user: ResultSender, block: (Activity) -> Unit) {
    val provider = bridge?.activityProvider
    if (provider?.isPresent == true) block(provider.get()) else user.error(ErrorCode2.ErrorDefault)
}
