package app.appsflyer

import com.rensatec.plugin.appsflyer.models.AdditionalDataDTO
import app.plugin.ResultSender
import app.params.ParamFilter
import user.storage.NativeListModalHelper
import web.handler.BaseWebHandler

/**
 * Comando que maneja los datos de evento para AppsFlyer.
 *
 * @constructor Crea un nuevo comando
 * @param type tipo de objeto a serializar en la respuesta.
 * @param validator implementación de ParamFilter
 */
@Suppress("UNCHECKED_CAST")
class AdditionalDataCommand(type: Class<*>?, validator: ParamFilter<*>?) :
    BaseWebHandler<Any?>(type as Class<Any?>, validator as ParamFilter<Any?>?) {
    /**
     * Params must already be an AdditionalDataDTO; any other type throws ClassCastException before
     * success is reported.
     */
    override fun dispatch(params: Any?, callback: ResultSender) {
        val request = params as AdditionalDataDTO
        NativeListModalHelper.tracker!!.setAdditionalData(request.data)
        callback.success()
    }
}
