/*
 * Web handler that is also a CoroutineScope: its coroutineContext comes from a MainScope it owns,
 * and dispatch passes the command itself with the callback, wrapped in a LaunchUnreadCountLambda,
 * to PushRequests.runWithInbox.
 */
package app.inbox

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.inbox.params.InboxParams
import push.manager.PushManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import sdk.SdkUtils
import push.requests.PushRequests
import web.handler.BaseWebHandler
import kotlin.coroutines.CoroutineContext

class InboxCoroutineCommand(@JvmField val pushManager: PushManager) :
    BaseWebHandler<InboxParams>(InboxParams::class.java, SdkUtils(3)), CoroutineScope {

    /**
     * MainScope combines a SupervisorJob with Dispatchers.Main.
     */
    @JvmField
    val scope: CoroutineScope = MainScope()

    override fun dispatch(params: InboxParams, callback: ResultSender) {
        val serviceId = params?.serviceId!!
        PushRequests.runWithInbox(pushManager, serviceId, callback, LaunchUnreadCountLambda(this, callback))
    }

    /**
     * Delegates to scope, so coroutines launched on this command share scope's job and dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
