/*
 * Reads a service's push configuration on a main-thread coroutine and returns it to the callback
 * as a JSON object with result code 0. The configuration map is copied, and the push token is
 * added under "token" when that key is missing. If reading the configuration throws, the callback
 * gets result code 1 with error 10 instead.
 */
package app.push.command

import app.plugin.ResultSender
import app.token.Token
import com.rensatec.plugin.push.command.params.GetOptionsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import push.options.GetOptionsValidator
import push.manager.PushManager
import response.CommandParamsMapper
import web.handler.BaseWebHandler
import kotlin.coroutines.CoroutineContext

internal class GetOptionsCommand(
    private val pushManager: PushManager
) : BaseWebHandler<GetOptionsParams>(GetOptionsParams::class.java, GetOptionsValidator), CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun dispatch(params: GetOptionsParams, callback: ResultSender) {
        launch {
            val options = runCatching {
                // The `!!` throws when serviceId is null. runCatching catches that too, so it also
                // ends in the failure branch below.
                pushManager.getConfiguration(params.serviceId!!).toMutableMap()
            }.map { map ->
                val token = pushManager.requestToken()
                // A token already present in the options wins; the push token is added only when
                // it is a Token.
                if (!map.containsKey("token") && token is Token) {
                    // `+` builds a new map. For example, {"a"=1} with token value "t" becomes
                    // {"a"=1, "token"="t"}.
                    map + ("token" to token.value)
                } else {
                    map
                }
            }
            options.onSuccess {
                callback.sendResult(0, JSONObject(it))
            }
            options.onFailure {
                callback.sendResult(1, CommandParamsMapper.map(10, "Handler Not Found"))
            }
        }
    }
}
