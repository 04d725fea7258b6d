/*
 * Handles a decrypt request by getting an mcrypt instance from the registered LibMCryptProvider
 * and decrypting params.value with decryptHostData. The plaintext is masked by StringMasker using
 * params.format and sent with code 0 under "value". Null params give ErrorMalformedParam; a
 * missing provider, a null result or any exception gives ErrorDefault.
 */
package app.hostdata2

import app.crypto6.DecryptParam
import app.encryption.PluginRegistry
import app.plugin.ResultSender
import app.text2.StringMasker
import errors.ErrorCode2
import mcrypt.LibMCryptProvider
import org.json.JSONObject
import web.handler.BaseWebHandler

class DecryptHostDataAction : BaseWebHandler<DecryptParam>(DecryptParam::class.java, 0) {
    /**
     * Looked up once per handler instance; it is null when no factory is registered, which leaves
     * data null and ends in ErrorDefault.
     */
    private val provider = PluginRegistry.providers[LibMCryptProvider::class]?.invoke() as LibMCryptProvider?

    override fun dispatch(params: DecryptParam?, sender: ResultSender) {
        val beErrorCode = ErrorCode2.ErrorDefault

        if (params != null) {
            try {
                var data: String? = null
                provider?.create(mApplication)?.also {
                    data = it.mcrypt!!.decryptHostData(params.value)
                }

                if (data != null) {
                    val masked = StringMasker.applyMask(data!!, params.format)
                    sender.sendResult(0, JSONObject(mapOf("value" to masked)))
                } else {
                    sender.error(beErrorCode)
                }

            } catch (e: Exception) {
                sender.error(beErrorCode)
            }
        } else {
            sender.error(ErrorCode2.ErrorMalformedParam)
        }
    }
}
