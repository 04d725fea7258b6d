package app.appsflyer

import com.rensatec.plugin.appsflyer.models.TrackEventDTO
import app.plugin.ResultSender
import app.params.ParamFilter
import user.storage.NativeListModalHelper
import web.handler.BaseWebHandler

/**
 * Comando que procesa los eventos de AppsFlyer.
 *
 * @constructor Crea un nuevo comando
 * @param type tipo de objeto a serializar en la respuesta.
 * @param validator implementación de ParamFilter
 */
@Suppress("UNCHECKED_CAST")
class TrackEventCommand(type: Class<*>?, validator: ParamFilter<*>?) : BaseWebHandler<Any?>(type as Class<Any?>, validator as ParamFilter<Any?>?) {
    /**
     * Params must be a TrackEventDTO; the event is logged and success reported without waiting for
     * delivery.
     */
    override fun dispatch(params: Any?, callback: ResultSender) {
        val request = params as TrackEventDTO
        NativeListModalHelper.tracker!!.logEvent(request.eventName, request.eventValue)
        callback.success()
    }
}
