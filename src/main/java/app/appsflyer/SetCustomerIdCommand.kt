package app.appsflyer

import com.rensatec.plugin.appsflyer.models.CustomerDTO
import app.plugin.ResultSender
import user.storage.NativeListModalHelper
import web.handler.BaseWebHandler
import app.params.ParamFilter

/**
 * Comando para establecer el UserID del usuario.
 *
 * @constructor Crea un nuevo comando
 * @param clazz clase a la que se realiza la serialización de la respuesta.
 * @param validator implementación de ParamFilter
 */
@Suppress("UNCHECKED_CAST")
class SetCustomerIdCommand(clazz: Class<*>?, validator: ParamFilter<*>?) :
    BaseWebHandler<Any?>(clazz as Class<Any?>, validator as ParamFilter<Any?>?) {
    /**
     * Params must be a CustomerDTO; the id is forwarded without checks and success is always
     * reported.
     */
    override fun dispatch(params: Any?, callback: ResultSender) {
        val customerDTO = params as CustomerDTO
        NativeListModalHelper.tracker!!.setCustomerUserId(customerDTO.customerId)
        callback.success()
    }
}
