/*
 * Encrypts a PIN with a caller-supplied RSA public key modulus and key index, delegating to
 * TorleVel.encrypt and sending the unwrapped result.
 */
package app.torlevel

import commands.cipher.PluginBridge
import app.cipher.pin.TorleVel
import app.plugin.ResultSender
import app.result6.getOrThrow
import com.rensatec.ethermobilesdk.plugin.param.TorleVelEncryptParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler

/**
 * Plugin for pin cipher encryption.
 * */
internal class TorleVelEncryptPlugin: BaseWebHandler<TorleVelEncryptParam>(TorleVelEncryptParam::class.java, ValidParamsFilter()), CoroutineScope by MainScope() {
    override fun dispatch(params: TorleVelEncryptParam, callback: ResultSender) {
        val plugin = "pincipherencrypt"

        PluginBridge.executePinCommand(mApplication.applicationContext, plugin, callback) {
            // All four parameters are asserted non-null. Unlike the config variant, no exception
            // is caught here, so encryption failures are neither reported nor rewrapped in this
            // plugin.
            val data = params.data!!
            val rsaPublicKeyModulus = params.modulus!!
            val keyIndex = params.keyIndex!!
            val isHexEncoded = params.isHexEncoded!!

            val result = TorleVel.encrypt(data, rsaPublicKeyModulus, keyIndex, isHexEncoded).getOrThrow()
            callback.sendResult(0, result)
        }
    }
}
