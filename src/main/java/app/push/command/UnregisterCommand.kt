/*
 * Handles an unregister call by resolving the push handler for the service id through
 * withPushHandler. Inside that block it launches a main-scope coroutine that replies success with
 * the handler's isSupported() value.
 */
package app.push.command

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.params.ServiceParams
import push.manager.PushManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import plugin.validation.NonBlankFieldValidator
import push.requests.withPushHandler
import web.handler.BaseWebHandler

/**
 * Receives [ServiceParams] to unregister the device from a push service.
 */
class UnregisterCommand(private val pushManager: PushManager) : BaseWebHandler<ServiceParams>(ServiceParams::class.java, NonBlankFieldValidator(FIELDS_NUMBER)), CoroutineScope {

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun dispatch(params: ServiceParams?, callback: ResultSender) {
        // The serviceId is asserted before withPushHandler runs, so a null one throws from
        // dispatch with no reply.
        withPushHandler(pushManager, params?.serviceId!!, callback) {
            launch {
                // launch returns at once, and the reply is sent later on the main dispatcher.
                callback.success(it.isSupported())
            }
        }
    }

    companion object {
        private const val FIELDS_NUMBER = 2
    }
}
