/*
 * Handles the invite-link request by casting the parameters to LinkGeneratorDTO and asking the
 * tracker for an invite URL inside a coroutine. The outcome goes back through the ResultSender as
 * either the URL or an error.
 */
package app.appsflyer

import com.rensatec.appsflyer.AppsFlyerResponseException
import com.rensatec.plugin.appsflyer.models.LinkGeneratorDTO
import app.plugin.ResultSender
import errors.ErrorCode2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import user.storage.NativeListModalHelper
import plugin.validation.FieldPresenceValidator
import web.handler.BaseWebHandler

/**
 * Comando para generar una URL para ser utilizada como enlace en la campaña de invitación de usuarios.
 *
 * @constructor Crea un nuevo comando.
 */
class SetAppInviteOneLinkCommand :
    BaseWebHandler<Any?>(LinkGeneratorDTO::class.java as Class<Any?>, FieldPresenceValidator<Any?>(2)), CoroutineScope {

    /**
     * The command owns this main-thread scope. Every dispatch launches into it, so callbacks run
     * on the main dispatcher.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun dispatch(params: Any?, callback: ResultSender) {
        val request = params as LinkGeneratorDTO
        // dispatch returns before any URL exists, and the callback fires later from this
        // coroutine.
        launch {
            try {
                val result = NativeListModalHelper.tracker!!.generateInviteUrl(request.dataLinkGenerator)
                // A non-null URL is sent with result code 0. A null URL falls through to the
                // default error code.
                result?.let {
                    callback.sendResult(0, it)
                } ?: callback.error(ErrorCode2.ErrorDefault)
            } catch (e: AppsFlyerResponseException) {
                // Only AppsFlyerResponseException is caught here. Its message becomes the error
                // text when present, otherwise the default code is used.
                e.message?.let {
                    callback.error(it)
                } ?: callback.error(ErrorCode2.ErrorDefault)
            }
        }
    }
}
