package app.inbox

import app.plugin.ResultSender
import app.sdk.SdkUtils
import com.rensatec.plugin.push.command.inbox.params.InboxParams
import push.manager.PushManager
import push.requests.send
import web.handler.BaseWebHandler

class GetMessagesCommand(
        val pushManager: PushManager
) : BaseWebHandler(InboxParams::class.java, SdkUtils(3)) {

    override fun dispatch(param: Any?, callback: ResultSender) {
        // The nullable cast accepts null, but the !! on the next line then throws for a null param
        // or serviceId.
        param as InboxParams?
        val serviceId = param!!.serviceId!!
        // Passes this command so that the conversion can use its gson.
        val lambda = FetchMessagesLambda(callback, this)
        send(pushManager, serviceId, callback, lambda)
    }
}
