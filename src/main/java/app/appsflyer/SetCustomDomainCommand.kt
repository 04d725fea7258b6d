package app.appsflyer

import com.rensatec.plugin.appsflyer.models.CustomDomainDTO
import app.plugin.ResultSender
import app.params.ParamFilter
import user.storage.NativeListModalHelper
import web.handler.BaseWebHandler

/**
 * Comando que maneja el dominio personalizado para AppsFlyer.
 *
 * @constructor Crea un nuevo comando
 * @param type tipo de objeto a serializar en la respuesta.
 * @param validator implementación de ParamFilter
 */
@Suppress("UNCHECKED_CAST")
class SetCustomDomainCommand(type: Class<*>?, validator: ParamFilter<*>?) :
    BaseWebHandler<Any?>(type as Class<Any?>, validator as ParamFilter<Any?>?) {
    /**
     * Params must be a CustomDomainDTO; the domain is forwarded as given and success is reported
     * immediately.
     */
    override fun dispatch(params: Any?, callback: ResultSender) {
        val request = params as CustomDomainDTO
        NativeListModalHelper.tracker!!.setOneLinkCustomDomain(request.customDomain)
        callback.success()
    }
}
