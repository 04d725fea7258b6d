/*
 * Web handler that reads an InboxMessageParam and passes its serviceId, the callback and a
 * DeleteMessageAction built from the same params to PushRequests.runWithInbox.
 */
package app.inbox

import app.plugin.ResultSender
import format.ValueFormatter
import com.rensatec.plugin.push.command.inbox.params.InboxMessageParam
import push.manager.PushManager
import push.requests.PushRequests
import web.handler.BaseWebHandler

class DeleteMessageCommand(@JvmField val pushManager: PushManager) :
    BaseWebHandler<InboxMessageParam>(InboxMessageParam::class.java, ValueFormatter(4)) {

    override fun dispatch(params: InboxMessageParam, callback: ResultSender) {
        // A null serviceId throws NullPointerException before runWithInbox is reached.
        val serviceId = params?.serviceId!!
        PushRequests.runWithInbox(pushManager, serviceId, callback, DeleteMessageAction(params!!, callback))
    }

}
