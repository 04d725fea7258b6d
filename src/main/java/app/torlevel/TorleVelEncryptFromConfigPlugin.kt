/*
 * Encrypts a PIN with a key index and an RSA public key modulus read from the configuration file
 * rather than supplied by the caller. The key tag selects the entry and falls back to "default"
 * when absent. If either value is missing, the result is ERROR_LOADING_KEY_TAG_NOT_FOUND.
 * Otherwise both values go to TorleVel.encrypt. A TorleVelException is reported under "encrypt"
 * and rewrapped.
 */
package app.torlevel

import commands.cipher.PluginBridge
import app.cipher.pin.TorleVel
import app.plugin.ResultSender
import app.pin.TorleVelConfig
import app.melvevex.TorleVelUtils
import app.result6.Result2
import app.result6.getOrThrow
import com.rensatec.ethermobilesdk.cipher.torlevel.exception.TorleVelException
import com.rensatec.ethermobilesdk.plugin.param.TorleVelEncryptFromConfigParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler

/**
 * Plugin for pin cipher encryption from configuration file.
 * */
internal class TorleVelEncryptFromConfigPlugin: BaseWebHandler<TorleVelEncryptFromConfigParam>(TorleVelEncryptFromConfigParam::class.java, ValidParamsFilter()), CoroutineScope by MainScope() {
    override fun dispatch(params: TorleVelEncryptFromConfigParam, callback: ResultSender) {
        val plugin = "pincipherencryptfromconfig"

        PluginBridge.executePinCommand(mApplication.applicationContext, plugin, callback) { torleVel->
            val data = params.data!!
            val keyTag = params.keyTag
            val isHexEncoded = params.isHexEncoded!!

            val result: Result2<String> =
                try {
                    // Properties are read through the context of the pin cipher object handed to
                    // this block on each dispatch.
                    val props = TorleVelConfig(torleVel.context).properties

                    val keyIndex = TorleVelUtils.lookupProperty("keyIndex", keyTag ?: "default", props)
                    val rsaPublicKeyModulus = TorleVelUtils.lookupProperty("publicKey", keyTag ?: "default", props)

                    // return if keyIndex or publicKey are not available
                    if (keyIndex == null || rsaPublicKeyModulus == null) {
                        // The message interpolates the raw keyTag, so a null tag appears as 'null'
                        // even though the lookup used "default".
                        Result2.Failure(TorleVelException("ERROR_LOADING_KEY_TAG_NOT_FOUND", "Error loading key tag '${keyTag}' from configuration file."))
                    } else {
                        TorleVel.encrypt(data, rsaPublicKeyModulus, keyIndex, isHexEncoded)
                    }

                } catch (e: TorleVelException) {
                    TorleVel.reportError("encrypt", e)
                    Result2.Failure(TorleVelException(e.errorCode, e.errorDescription, e))
                }

            callback.sendResult(0, result.getOrThrow())
        }
    }
}
