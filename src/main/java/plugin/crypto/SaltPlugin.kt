package plugin.crypto

import app.plugin.ResultSender
import app.result6.getOrThrow
import codec.Base64Encoder
import com.rensatec.ethermobilesdk.plugin.param.SaltParam
import crypto.CryptoOperations
import crypto.support.CipherUtils
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler

/**
 * Plugin handler for generating salts (salt operation).
 *
 * Uses the `length` parameter and, when provided, the Base64-decoded `seed` parameter.
 * The result is delivered Base64-encoded.
 *
 * @see SaltParam
 */
class SaltPlugin : BaseWebHandler<SaltParam>(SaltParam::class.java, ValidParamsFilter()) {

    /**
     * Executes the salt operation with the given parameters.
     *
     * @param params The operation parameters containing the desired salt length and optional seed.
     * @param callback The callback to deliver the result or error to.
     */
    override fun dispatch(params: SaltParam, callback: ResultSender) {
        // A missing length or an undecodable seed is caught and reported under "salt".
        runCatching {
            // A null seed is passed through as null; only a present seed is Base64-decoded first.
            val salt = CryptoOperations.processBytes(
                length = params.length!!,
                seed = params.seed?.let { Base64Encoder.decodeBase64(it) }
            ).getOrThrow()
            // The raw salt bytes are returned Base64-encoded.
            callback.sendResult(0, Base64Encoder.encodeBase64(salt))
        }.onFailure { cause ->
            CipherUtils.reportError(cause, "salt", callback)
        }
    }

}
