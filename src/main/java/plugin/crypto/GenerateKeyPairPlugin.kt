package plugin.crypto

import app.error.ErrorCode
import app.plugin.ResultSender
import app.result6.getOrThrow
import codec.Base64Encoder
import com.rensatec.ethermobilesdk.plugin.param.GenerateKeyPairParam
import crypto.CryptoOperations
import crypto.RSAKeyPair as RsaKeyPair
import crypto.support.CipherUtils
import org.json.JSONObject
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler

/**
 * Plugin handler for generating RSA key pairs.
 *
 * Generates an RSA key pair and returns both the encoded private key and the encoded
 * public key (Base64) along with the RSA modulus and public exponent.
 *
 * @see GenerateKeyPairParam
 */
class GenerateKeyPairPlugin : BaseWebHandler<GenerateKeyPairParam>(GenerateKeyPairParam::class.java, ValidParamsFilter()) {

    /**
     * Executes the key pair generation with the given parameters.
     *
     * @param params The operation parameters containing the RSA key length.
     * @param callback The callback to deliver the result or error to.
     */
    override fun dispatch(params: GenerateKeyPairParam, callback: ResultSender) {
        // A null length throws here and is reported like any generation failure.
        runCatching {
            val keyPair = CryptoOperations.generateRsaKeyPair(params.length!!).getOrThrow()
            callback.sendResult(0, keyPairToJson(keyPair))
        }.onFailure {
            // Every failure, including a missing length, maps to the same INVALID_KEY_PAIR code,
            // and the cause is dropped.
            callback.error(ErrorCode.INVALID_KEY_PAIR)
        }
    }

    /**
     * Static so the JSON layout can be reused outside this handler.
     */
    companion object {

        /**
         * Converts an [RsaKeyPair] to a JSON object.
         *
         * The resulting structure is:
         * ```
         * {
         *   "modulus": "<modulus>",
         *   "private": { "key": "<base64 encoded private key>" },
         *   "public": { "key": "<base64 encoded public key>", "exponent": "<public exponent>" }
         * }
         * ```
         *
         * @param pair The RSA key pair to convert.
         * @return A JSON object suitable for the result callback.
         */
        @JvmStatic
        fun keyPairToJson(pair: RsaKeyPair): JSONObject {
            return JSONObject().apply {
                // Modulus and exponent go out as hex, while both keys go out as Base64 of their
                // encoded forms.
                put("modulus", CipherUtils.toHexString(pair.publicKey.modulus))
                // Each nested map goes in as a JSON object, giving "private" a single "key" field.
                put(
                    "private", JSONObject(mapOf(
                        "key" to Base64Encoder.encodeBase64(pair.privateKey.encoded)
                    ))
                )
                // "public" carries the exponent alongside the key so callers get the RSA
                // parameters without parsing the encoded key.
                put(
                    "public", JSONObject(mapOf(
                        "key" to Base64Encoder.encodeBase64(pair.publicKey.encoded),
                        "exponent" to CipherUtils.toHexString(pair.publicKey.publicExponent)
                    ))
                )
            }
        }

    }

}
