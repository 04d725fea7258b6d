/*
 * Handles a request for the inbox badge count: dispatch requires a serviceId, then gives send the
 * push manager, the callback and a count lambda. The class is its own coroutine scope, backed by a
 * MainScope, so the lambda can launch the suspending count call on it.
 */
package app.inbox

import app.plugin.ResultSender
import sdk.SdkUtils
import com.rensatec.plugin.push.command.inbox.params.InboxParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import push.manager.PushManager
import push.requests.send
import web.handler.BaseWebHandler
import kotlin.coroutines.CoroutineContext

class GetAllMessagesCountCommand(
    val pushManager: PushManager
) : CoroutineScope, BaseWebHandler<InboxParams>(InboxParams::class.java, SdkUtils(3)) {

    /**
     * Created once per command instance, and each count launched through this command runs in it.
     */
    private val scope : CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun dispatch(param: InboxParams, callback: ResultSender) {
        // A null serviceId throws here, before the inbox is looked up.
        val serviceId = param.serviceId!!
        val lambda = LaunchAllCountLambda(this, callback)
        send(pushManager, serviceId, callback, lambda)
    }
}
