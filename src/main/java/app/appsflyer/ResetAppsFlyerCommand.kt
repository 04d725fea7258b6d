package app.appsflyer

import app.plugin.ResultSender
import user.storage.NativeListModalHelper
import web.handler.BaseWebHandler

/**
 * Comando que resetea un instancia de un AppsFlyer.
 *
 * @constructor Crea un nuevo comando
 * @param type objeto que indica que no se va a deserializar en el request.
 * @param status valor entero que se pasa a la clase base
 */
@Suppress("UNCHECKED_CAST")
class ResetAppsFlyerCommand(type: Class<*>?, status: Int) :
    BaseWebHandler<Any?>(type as Class<Any?>, status) {
    /**
     * The request body is ignored; it calls start on the adapter and reports success without
     * waiting.
     */
    override fun dispatch(actionRequest: Any?, callback: ResultSender) {
        NativeListModalHelper.tracker!!.start()
        callback.success()
    }
}
