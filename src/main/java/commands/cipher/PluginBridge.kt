/*
 * Runs cipher command blocks against crypto helpers and passes any Throwable to
 * CipherUtils.reportError with a command id and the callback. The JWE path builds a cipher for the
 * given algorithm and stores it in Detection before the block runs. The pin path shares one
 * TorleVel kept in Detection. The plain path gives each call a new CryptoUtils.
 */
package commands.cipher

import android.content.Context
import app.cipher.pin.TorleVel
import app.crypto4.CryptoUtils
import app.detection2.Detection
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
            Detection.jweCipher = jweCipher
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
            // The TorleVel is built only on the first pin command, and later calls reuse it, so
            // the context passed on those calls is not used.
            if (Detection.torleVel == null) {
                Detection.torleVel = TorleVel(context)
            }

            block(Detection.torleVel!!)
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
