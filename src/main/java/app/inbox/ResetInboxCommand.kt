/*
 * Web handler that takes InboxParams and hands their serviceId, the callback and a
 * ResetInboxAction to PushRequests.runWithInbox.
 */
package app.inbox

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.inbox.params.InboxParams
import push.manager.PushManager
import sdk.SdkUtils
import push.requests.PushRequests
import web.handler.BaseWebHandler

class ResetInboxCommand(@JvmField val pushManager: PushManager) :
    BaseWebHandler<InboxParams>(InboxParams::class.java, SdkUtils(3)) {

    override fun dispatch(params: InboxParams, callback: ResultSender) {
        // A null serviceId throws NullPointerException, so nothing is dispatched.
        val serviceId = params?.serviceId!!
        PushRequests.runWithInbox(pushManager, serviceId, callback, ResetInboxAction(callback))
    }

}
