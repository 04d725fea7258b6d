/*
 * Handles a JWE encryption request. The request's public key string is parsed into an RSA key and
 * wrapped as a JWK, the data is encrypted with the detected JWE cipher, and the result is sent
 * with code 0. A missing cipher, a null field or a failed step is thrown and reported through
 * CipherUtils.reportError with the tag "jweencrypt".
 */
package app.jwe

import android.view.KeyCharacterMap
import app.crypto2.parsePrivateKey
import app.crypto2.parsePublicKey
import app.detection2.Detection
import app.plugin.ResultSender
import app.result6.getOrThrow
import app.result6.getOrThrow as getOrThrowResult
import com.rensatec.ethermobilesdk.plugin.param.JweEncryptParam
import crypto.support.CipherUtils
import security.jwk.JwkRsaFactory
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler
import java.security.interfaces.RSAPublicKey

internal class JweEncryptHandler : BaseWebHandler<JweEncryptParam>(JweEncryptParam::class.java, ValidParamsFilter()) {
    override fun dispatch(params: JweEncryptParam, callback: ResultSender) {
        runCatching {
            val jweCipher = Detection.jweCipher
                ?: throw KeyCharacterMap.UnavailableException("JWE Cipher is not available")
            // Encryption needs only the public key, so the JWK is built without a private key.
            val jwk = JwkRsaFactory.fromRsaKeys(
                publicKey = params.publicKey!!.parsePublicKey().getOrThrow() as RSAPublicKey,
            )
            jweCipher.encrypt(params.data!!, jwk)
                .getOrThrowResult()
                .let {
                    callback.sendResult(0, it)
                }
        }.onFailure { throwable ->
            CipherUtils.reportError(throwable, "jweencrypt", callback)
        }
    }
}
