package app.torlevel

import app.bridge.PluginBridge
import app.cipher.pin.TorleVel
import app.network.MiscCodecHelper
import app.plugin.ResultSender
import app.results.getOrThrow
import com.rensatec.ethermobilesdk.plugin.param.TorleVelEncryptParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import web.handler.BaseWebHandler

/**
 * Plugin for pin cipher encryption.
 * */
internal class TorleVelEncryptPlugin: BaseWebHandler<TorleVelEncryptParam>(TorleVelEncryptParam::class.java, MiscCodecHelper()), CoroutineScope by MainScope() {
    override fun execute(params: TorleVelEncryptParam, callback: ResultSender) {
        val plugin = "pincipherencrypt"

        PluginBridge.run(mApplication.applicationContext, plugin, callback) {
            val data = params.data!!
            val rsaPublicKeyModulus = params.modulus!!
            val rsaPublicKeyExponentIndex = params.keyIndex!!
            val isHexEncoded = params.isHexEncoded!!

            val result = TorleVel.encrypt(data, rsaPublicKeyModulus, rsaPublicKeyExponentIndex, isHexEncoded).getOrThrow()
            callback.sendResult(0, result)
        }
    }
}
