package app.delegate

import android.os.Bundle
import alravel.ReceiptAction
import app.reaction.Reaction
import channel.ChannelKey
import channel.ChannelReactions
import app.message.info.MessageType
import app.security2.SecurityScheme
import com.rensatec.glomohybrid.ui.R
import network.anonymous.token.AnonymousTokenInterceptor
import filemanager.FileManagerComponent
import receiptsharing.ShareReceipt
import snackbar.SnackbarPresenter
import snackbar.SnackbarSpec
import com.rensatec.component.dm.headers.interceptor.AccessToken

class ReactionFilter(
    val kind: Int,
) : ChannelKey.BundleParser<Any?>, ChannelKey.Transformer<Any?>, ChannelReactions.Handler<Any?, Any?>, Reaction.Filter {
    override fun parse(bundle: Bundle): Any? =
        when (kind) {
            // A missing "token" or "type" entry leaves that field null, because Bundle.getString
            // returns null for absent keys.
            6 ->
                AccessToken(
                    bundle.getString("token"),
                    bundle.getString("type"),
                    null,
                    "GLOMO",
                )
            else ->
                bundle.getString("transaction")
        }


    /**
     * As the sign-request channel's encoder: the page gets one "type" entry holding the security
     * schemes' codes in list order.
     */
    override fun transform(value: Any?): Any =
        mapOf("type" to (value as List<*>).map { (it as SecurityScheme).value })

    /** As the file feature's condition (kind 9): the page asks for a terms and conditions document. */
    override fun test(data: Any?): Boolean = data is ReceiptAction.NamedAction

    override fun handle(c: Any?, p: Any?) {
        when (kind) {
            // A page's receipt operation is shared by the file manager.
            4 -> (c as FileManagerComponent).shareReceipt((p as ShareReceipt?)!!)
            // The page changed the password: the login screen says so.
            6 -> (c as SnackbarPresenter).showSnackbar(
                SnackbarSpec.Button(R.string.half_modal_on_success_password_changed_message, 3000, MessageType.SUCCESS)
            )
            0 -> {
                c as AnonymousTokenInterceptor
                val token = (p as AccessToken).token ?: ""
                val interceptor = c.tokenInterceptor
                // Once a token was requested, the held requests are let through, with the new token when one arrived
                if (interceptor.tokenRequested.getAndSet(false)) synchronized(interceptor.pendingRequests) {
                    if (!token.isBlank()) {
                        for (request in interceptor.pendingRequests.values) {
                            request.headers = request.headers + (interceptor.configuration.authHeaderName to token)
                        }
                    }
                    // One permit is released for each held request, so every waiter on the
                    // semaphore can go ahead once.
                    repeat(interceptor.pendingRequests.size) {
                        interceptor.semaphore.release()
                    }
                }
            }
        }
    }
}
