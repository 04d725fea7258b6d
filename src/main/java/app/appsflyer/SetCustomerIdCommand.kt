package app.appsflyer

import com.rensatec.plugin.appsflyer.models.CustomerDTO
import app.plugin.ResultSender
import user.storage.NativeListModalHelper
import web.handler.BaseWebHandler
import app.util3.ParamFilter

/**
 * Comando para establecer el UserID del usuario.
 *
 * @constructor Crea un nuevo comando
 * @param clazz clase a la que se realiza la serialización de la respuesta.
 * @param validator implementación de ParamFilter
 */
class SetCustomerIdCommand(clazz: Class<*>?, validator: ParamFilter?) :
    BaseWebHandler(clazz, validator) {
    /**
     * Params must be a CustomerDTO; the id is forwarded without checks and success is always
     * reported.
     */
    override fun execute(params: Any, callback: ResultSender) {
        val customerDTO = params as CustomerDTO
        NativeListModalHelper.appsFlyerAdapter.setCustomerUserId(customerDTO.customerId)
        callback.success()
    }
}
