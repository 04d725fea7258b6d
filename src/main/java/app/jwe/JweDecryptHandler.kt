/*
 * Handles a JWE decryption request by parsing the request's private and public key strings into
 * RSA keys, joining them into one JWK, and decrypting the data with the detected JWE cipher. A
 * missing cipher, a null parameter, a key of the wrong type or a failed decryption is thrown
 * inside runCatching and reported through CipherUtils.reportError with the tag "jwedecrypt".
 */
package app.jwe

import android.view.KeyCharacterMap
import app.crypto2.parsePrivateKey
import app.crypto2.parsePublicKey
import app.detection2.Detection
import app.plugin.ResultSender
import app.result6.getOrThrow
import app.result6.getOrThrow as getOrThrowResult
import app.params.ParamFilter
import com.rensatec.ethermobilesdk.plugin.param.JweDecryptParam
import crypto.support.CipherUtils
import security.jwk.JwkRsaFactory
import web.handler.BaseWebHandler
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey

internal class JweDecryptHandler(
    type: Class<JweDecryptParam>,
    paramFilter: ParamFilter<JweDecryptParam>,
) : BaseWebHandler<JweDecryptParam>(type, paramFilter) {
    override fun dispatch(params: JweDecryptParam, callback: ResultSender) {
        runCatching {
            // Detection.jweCipher can be null, and throwing here lets the failure handler below
            // report it like any other error.
            val jweCipher = Detection.jweCipher
                ?: throw KeyCharacterMap.UnavailableException("JWE Cipher is not available")

            // The !! and the cast throw on a null field or a non-RSA key, and both are caught
            // below.
            val privateKey: RSAPrivateKey = params.privateKey!!
                .parsePrivateKey()
                .getOrThrow() as RSAPrivateKey
            val publicKey: RSAPublicKey = params.publicKey!!
                .parsePublicKey()
                .getOrThrow() as RSAPublicKey

            val jwk = JwkRsaFactory.fromRsaKeys(
                publicKey = publicKey,
                privateKey = privateKey,
            )
            // Unwrapping throws on a failed decryption, so code 0 is sent only with decrypted
            // output.
            jweCipher.decrypt(params.data!!, jwk)
                .getOrThrowResult()
                .let {
                    callback.sendResult(0, it)
                }
        }.onFailure { throwable ->
            CipherUtils.reportError(throwable, "jwedecrypt", callback)
        }
    }
}
