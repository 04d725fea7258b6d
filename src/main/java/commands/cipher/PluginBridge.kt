package commands.cipher

import android.content.Context
import app.cipher.pin.TorleVel
import app.crypto4.CryptoUtils
import app.detection2.DefaultChannelHandler
import app.jwe.JweKeyPairResponder
import app.plugin.ResultSender
import crypto.support.CipherUtils
import jwe.JweAlgorithm
import jwe.JweCipher

object PluginBridge {

    fun executeJweCommand(
        cipherAlgorithm: JweAlgorithm,
        callback: ResultSender,
        block: JweKeyPairResponder
    ) {
        runCatching {
            val jweCipher = JweCipher(cipherAlgorithm)
            DefaultChannelHandler.jweCipher = jweCipher
            block(jweCipher)
        }.onFailure { throwable ->
            CipherUtils.reportError(throwable, "jwegeneratersajwk", callback)
        }
    }

    fun executePinCommand(
        context: Context,
        commandId: String,
        callback: ResultSender,
        block: (TorleVel) -> Unit
    ) {
        runCatching {
            if (DefaultChannelHandler.torleVel == null) {
                DefaultChannelHandler.torleVel = TorleVel(context)
            }

            block(DefaultChannelHandler.torleVel!!)
        }.onFailure { throwable ->
            CipherUtils.reportError(throwable, commandId, callback)
        }
    }

    fun executePlainCommand(
        commandId: String,
        callback: ResultSender,
        block: (CryptoUtils) -> Unit
    ) {
        runCatching {
            block(CryptoUtils())
        }.onFailure { throwable ->
            CipherUtils.reportError(throwable, commandId, callback)
        }
    }
}
