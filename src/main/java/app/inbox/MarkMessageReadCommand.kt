/*
 * Handles a mark-read request by requiring a serviceId and giving send a lambda that dismisses the
 * message named in the params.
 */
package app.inbox

import app.plugin.ResultSender
import format.ValueFormatter
import com.rensatec.plugin.push.command.inbox.params.InboxMessageParam
import push.manager.PushManager
import push.requests.send
import web.handler.BaseWebHandler

class MarkMessageReadCommand(
    val pushManager: PushManager
) : BaseWebHandler<InboxMessageParam>(InboxMessageParam::class.java, ValueFormatter(4)) {

    override fun dispatch(param: InboxMessageParam, callback: ResultSender) {
        // A null serviceId throws here, before send is called.
        val serviceId = param.serviceId!!
        val lambda  = MarkReadLambda(param, callback)
        send(pushManager, serviceId, callback, lambda)
    }
}
