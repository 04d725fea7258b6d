/*
 * Handles a request for the inbox messages: after requiring a serviceId, it gives send a fetch
 * lambda, which converts the fetched bulk with this command's gson before replying.
 */
package app.inbox

import app.plugin.ResultSender
import sdk.SdkUtils
import com.rensatec.plugin.push.command.inbox.params.InboxParams
import push.manager.PushManager
import push.requests.send
import web.handler.BaseWebHandler

class GetMessagesCommand(
        val pushManager: PushManager
) : BaseWebHandler<InboxParams>(InboxParams::class.java, SdkUtils(3)) {

    override fun dispatch(param: InboxParams, callback: ResultSender) {
        // A null serviceId throws here, before the inbox is looked up.
        val serviceId = param.serviceId!!
        val lambda = FetchMessagesLambda(callback, this)
        send(pushManager, serviceId, callback, lambda)
    }
}
