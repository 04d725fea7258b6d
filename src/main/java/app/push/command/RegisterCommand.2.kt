/*
 * Handles a register call by handing the received ServiceParams and the result sender to the push
 * manager inside a coroutine. Any reply is left to register, because dispatch sends none itself.
 */
package app.push.command

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.params.ServiceParams
import push.PushManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import plugin.validation.NonBlankFieldValidator
import web.handler.BaseWebHandler

/**
 * Receives [ServiceParams] to register the device on a push service.
 */
class RegisterCommand(private val pushManager: PushManager) : BaseWebHandler<ServiceParams>(ServiceParams::class.java, NonBlankFieldValidator(FIELDS_NUMBER)), CoroutineScope {

    /**
     * MainScope runs each launched register on the main dispatcher. Nothing here cancels it.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Returns as soon as the coroutine is launched.
     */
    override fun dispatch(params: ServiceParams, callback: ResultSender) {
        launch {
            pushManager.register(params, callback)
        }
    }

    companion object {
        private const val FIELDS_NUMBER = 2
    }
}
