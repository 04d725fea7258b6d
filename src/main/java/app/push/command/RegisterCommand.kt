/*
 * Answers a register request for a service by looking up its push provider through
 * PushRequests.withProvider. Inside the block that withProvider runs, the provider is available as
 * `it`. The block launches a coroutine on the command's main scope, which sends the provider's
 * isRegistrationEnabled value through callback.success.
 */
package app.push.command

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.params.ServiceParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import plugin.validation.NonBlankFieldValidator
import push.manager.PushManager
import push.requests.PushRequests
import web.handler.BaseWebHandler
import kotlin.coroutines.CoroutineContext

/**
 * Command to register a push-related service.
 *
 * It returns a `boolean` value reported by the push provider of the service.
 */
internal class RegisterCommand(
    private val pushManager: PushManager
) : BaseWebHandler<ServiceParams>(ServiceParams::class.java, NonBlankFieldValidator(2)), CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun dispatch(params: ServiceParams, callback: ResultSender) {
        PushRequests.withProvider(pushManager, params.serviceId!!, callback) {
            // MainScope uses Dispatchers.Main, so the result is sent from a dispatched coroutine
            // rather than inside this call.
            launch {
                callback.success(it.isRegistrationEnabled())
            }
        }
    }

}
