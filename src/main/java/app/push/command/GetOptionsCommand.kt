package app.push.command

import app.plugin.ResultSender
import app.token.Token2
import com.rensatec.plugin.push.command.params.GetOptionsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import push.options.GetOptionsValidator
import pushcore.PushManager
import responses.CommandParamsMapper
import web.handler.BaseWebHandler
import kotlin.coroutines.CoroutineContext

internal class GetOptionsCommand(
    private val pushManager: PushManager
) : BaseWebHandler(GetOptionsParams::class.java, GetOptionsValidator), CoroutineScope {

    /**
     * Coroutines launched here run on the main dispatcher, so callbacks are sent from the main
     * thread.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun dispatch(params: Any?, callback: ResultSender) {
        val getOptionsParams = params as GetOptionsParams?
        launch {
            val options = runCatching {
                // A null params or serviceId throws inside runCatching and ends up in the failure
                // branch.
                pushManager.getOptions(getOptionsParams?.serviceId!!).toMutableMap()
            }.map { map ->
                val token = pushManager.getToken()
                // A token already present in the options wins; the push token is added only when
                // it is a Token2.
                if (!map.containsKey("token") && token is Token2) {
                    map + ("token" to token.value)
                } else {
                    map
                }
            }
            options.onSuccess {
                callback.sendResult(0, JSONObject(it))
            }
            options.onFailure {
                // Every failure, including a missing serviceId, is reported as code 10 "Handler
                // Not Found" with the cause discarded.
                callback.sendResult(1, CommandParamsMapper.errorJson(10, "Handler Not Found"))
            }
        }
    }
}
