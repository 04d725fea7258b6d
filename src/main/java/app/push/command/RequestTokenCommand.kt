/*
 * Handles a token request, which takes no parameters, by calling the push manager inside a
 * main-scope coroutine and turning the result into one reply. A Token becomes a code-0 result
 * carrying its value under registrationId, and a TokenError becomes the default error.
 */
package app.push.command

import app.plugin.ResultSender
import app.token.Token
import app.token.TokenError
import errors.ErrorCode2
import org.json.JSONObject
import push.manager.PushManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import web.handler.BaseWebHandler

/**
 * Requests the push token and returns it as the registration id.
 */
internal class RequestTokenCommand(private val pushManager: PushManager) : BaseWebHandler<Void>(Void::class.java, 0), CoroutineScope {

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * params is never read.
     */
    override fun dispatch(params: Void?, callback: ResultSender) {
        // The when is a statement, so a result that is neither type sends no reply.
        launch {
            // The result is either a Token or a TokenError.
            when (val result = pushManager.requestToken()) {
                is Token -> callback.sendResult(0, JSONObject().put(PARAM_REGISTRATION_ID, result.value))
                is TokenError -> callback.error(ErrorCode2.ErrorDefault)
            }
        }
    }

    companion object {
        private const val PARAM_REGISTRATION_ID = "registrationId"
    }
}
