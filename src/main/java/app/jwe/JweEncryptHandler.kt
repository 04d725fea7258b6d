package app.jwe

import android.view.KeyCharacterMap
import app.crypto2.RsaKeyParser
import app.detection2.Detection
import app.network.MiscCodecHelper
import app.plugin.ResultSender
import app.result4.getOrThrow
import app.result6.getOrThrow as getOrThrowResult
import com.rensatec.ethermobilesdk.plugin.param.JweEncryptParam
import crypto.support.CipherUtils
import security.jwk.JwkRsaFactory
import web.handler.BaseWebHandler
import java.security.interfaces.RSAPublicKey

internal class JweEncryptHandler : BaseWebHandler<JweEncryptParam>(JweEncryptParam::class.java, MiscCodecHelper()) {
    override fun handle(params: JweEncryptParam, callback: ResultSender) {
        // Missing fields and key parse errors surface here and are reported under "jweencrypt".
        runCatching {
            val jweCipher = Detection.jweCipher
                ?: throw KeyCharacterMap.UnavailableException("JWE Cipher is not available")
            // Only the public key is needed to encrypt, so the JWK holds no private part.
            val jwk = JwkRsaFactory.fromRsaKeys(
                publicKey = RsaKeyParser.parsePublicKey(params.publicKey!!).getOrThrow() as RSAPublicKey,
            )
            jweCipher.encrypt(params.data!!, jwk)
                .getOrThrowResult()
                .let {
                    // Status 0 is sent only after encryption has succeeded.
                    callback.sendResult(0, it)
                }
        }.onFailure { throwable ->
            CipherUtils.reportError(throwable, "jweencrypt", callback)
        }
    }
}
