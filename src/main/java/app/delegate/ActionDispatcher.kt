package app.delegate

import alravel.ReceiptAction
import app.fileactions.FileActions
import app.webchannel.WebChannel
import filemanager.FileManagerComponent
import channel.ChannelReactions
import com.rensatec.component.dm.login.datamanager.model.LoginException
import logging.Logger
import network.anonymous.token.AnonymousTokenInterceptor

/**
 * One class serves several handlers; kind selects the branch. The others (and the class's
 * Firebase component factories) stand in ActionDispatcher.2.kt.
 */
class ActionDispatcher(
    val kind: Int,
) : ChannelReactions.Handler<Any?, Any?> {

    /**
     * Each branch casts target and value to the types for its kind, so a mismatched pairing
     * throws ClassCastException.
     */
    override fun handle(c: Any?, p: Any?) {
        val target = c
        val value = p
        when (kind) {
            0 -> {
                target as AnonymousTokenInterceptor
                value as LoginException
                val interceptor = target.tokenInterceptor
                // getAndSet clears the flag atomically, so only one error handler releases
                // waiters: one permit per pending request, then the list is emptied so later
                // errors release nothing extra.
                if (interceptor.tokenRequested.getAndSet(false)) synchronized(interceptor.pendingRequests) {
                    repeat(interceptor.pendingRequests.size) {
                        interceptor.semaphore.release()
                    }
                    interceptor.pendingRequests.clear()
                }
                // The error is logged whether or not a token request was outstanding.
                Logger.logError("anonymous-login-error", value)
            }
            // A page's PDF document: the file manager downloads it from the operation's path.
            1 -> (target as FileManagerComponent).downloadFile(FileActions.PdfDocument, (value as ReceiptAction.DownloadAction).path)
            2 -> {
                target as WebChannel
                value as String
                target.post(mapOf("type" to value), "cancel_button_settings_dialog")
            }
        }
    }
}
