package app.push.command

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.params.ServiceParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import plugin.validation.NonBlankFieldValidator
import push.manager.PushManager
import web.handler.BaseWebHandler
import kotlin.coroutines.CoroutineContext

/**
 * Answers the channel information of the service that the page names, as its service token.
 */
internal class RequestServiceTokenCommand(
    val pushManager: PushManager
) : BaseWebHandler<ServiceParams>(ServiceParams::class.java, NonBlankFieldValidator(2)), CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun dispatch(params: ServiceParams, callback: ResultSender) {
        launch { RequestServiceTokenCoroutine(this@RequestServiceTokenCommand, params, callback).run() }
    }
}
