package app.appsflyer

import com.rensatec.plugin.appsflyer.models.AdditionalDataDTO
import app.plugin.ResultSender
import app.util3.ParamFilter
import user.storage.NativeListModalHelper
import web.handler.BaseWebHandler

/**
 * Comando que maneja los datos de evento para AppsFlyer.
 *
 * @constructor Crea un nuevo comando
 * @param type tipo de objeto a serializar en la respuesta.
 * @param validator implementación de ParamFilter
 */
class AdditionalDataCommand(type: Class<*>?, validator: ParamFilter?) :
    BaseWebHandler(type, validator) {
    /**
     * Params must already be an AdditionalDataDTO; any other type throws ClassCastException before
     * success is reported.
     */
    override fun execute(params: Any, callback: ResultSender) {
        val request = params as AdditionalDataDTO
        NativeListModalHelper.appsFlyerAdapter.setAdditionalData(request.data)
        callback.success()
    }
}
