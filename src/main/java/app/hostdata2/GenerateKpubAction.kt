/*
 * Handles a request that takes no parameters. It calls generateKpub(null) on an mcrypt instance
 * from the registered LibMCryptProvider and replies with code 0, kPubValue under "value" and
 * kPubCheck under "check". A missing provider, a null result or any exception gives ErrorDefault.
 */
package app.hostdata2

import app.encryption.PluginRegistry
import app.plugin.ResultSender
import com.rensatec.sl.ar.core.libmcrypt.KpubData
import errors.ErrorCode2
import mcrypt.LibMCryptProvider
import org.json.JSONObject
import web.handler.BaseWebHandler

class GenerateKpubAction : BaseWebHandler<Void>(Void::class.java, 0) {
    private val provider = PluginRegistry.providers[LibMCryptProvider::class]?.invoke() as LibMCryptProvider?

    override fun dispatch(params: Void?, sender: ResultSender) {
        val beErrorCode = ErrorCode2.ErrorDefault
        try {
            var data: KpubData? = null
            provider?.create(mApplication)?.also { data = it.mcrypt!!.generateKpub(null) }
            if (data != null) {
                sender.sendResult(0, JSONObject(mapOf("value" to data!!.kPubValue, "check" to data!!.kPubCheck)))
            } else {
                sender.error(beErrorCode)
            }

        } catch (e: Exception) {
            sender.error(beErrorCode)
        }
    }
}
