/*
 * Handles an encrypt request by calling encryptHostData on an mcrypt instance from the registered
 * LibMCryptProvider. It replies with code 0 and the result's hostData under "value". Null params
 * give ErrorMalformedParam; a missing provider, a null result or any exception, including a null
 * mcrypt hitting !!, gives ErrorDefault.
 */
package app.hostdata2

import app.crypto6.EncryptParam
import app.encryption.PluginRegistry
import app.plugin.ResultSender
import com.rensatec.sl.ar.core.libmcrypt.HostData
import errors.ErrorCode2
import mcrypt.LibMCryptProvider
import org.json.JSONObject
import web.handler.BaseWebHandler

class EncryptHostDataAction : BaseWebHandler<EncryptParam>(EncryptParam::class.java, 0) {
    private val provider = PluginRegistry.providers[LibMCryptProvider::class]?.invoke() as LibMCryptProvider?

    override fun dispatch(params: EncryptParam?, sender: ResultSender) {
        val beErrorCode = ErrorCode2.ErrorDefault

        if (params != null) {
            try {
                var data: HostData? = null
                provider?.create(mApplication)?.also {
                    val value = params.value
                    val keyTag = params.keyTag
                    // The tagged call is tried first. When keyTag is null, or that call returns
                    // null, the untagged call below runs as a fallback.
                    if (keyTag != null) {
                        data = it.mcrypt!!.encryptHostData(value, null, keyTag)
                    }
                    if (data == null) {
                        data = it.mcrypt!!.encryptHostData(value, null)
                    }
                }

                if (data != null) {
                    sender.sendResult(0, JSONObject(mapOf("value" to data!!.hostData)))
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
