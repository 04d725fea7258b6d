/*
 * Handles an encryption request by decoding a Base64 RSA public key and encrypting the request
 * text with a transformation built from its mode and padding. The ciphertext is returned
 * Base64-encoded with status 0. A key that fails to decode or parse yields only an invalid-key
 * error, and the call stops. Any other throwable becomes status 1 with code 1104.
 */
package app.rsa

import app.error.ErrorCode
import app.melvevex.TorleVelUtils
import app.melvevex.RsaEncryptAction
import app.melvevex.RsaEncryptErrorSupplier
import app.plugin.ResultSender
import app.result6.Result2
import app.result6.getOrThrow
import com.rensatec.ethermobilesdk.plugin.param.RsaEncryptParam
import crypto2.RsaKeys
import response.CommandParamsMapper
import web.handler.BaseWebHandler
import app.params.ParamFilter
import codec.Base64Encoder
import java.security.interfaces.RSAPublicKey

class RsaEncryptor(handlerClass: Class<RsaEncryptParam>, handlerFilter: ParamFilter<RsaEncryptParam>) :
    BaseWebHandler<RsaEncryptParam>(handlerClass, handlerFilter) {

    override fun dispatch(params: RsaEncryptParam?, callback: ResultSender) {
        val p = params as RsaEncryptParam
        try {
            // Exceptions thrown while decoding and Failure values returned by the parser both
            // surface here as one caught exception.
            val publicKeyResult = runCatching {
                val publicKey = p.publicKey!!
                // Parse errors are wrapped first and rethrown by getOrThrow
                val parsed: Result2<RSAPublicKey> = try {
                    RsaKeys.parsePublicKey(Base64Encoder.decode(publicKey))
                } catch (e: Exception) {
                    Result2.Failure(e)
                }
                parsed.getOrThrow()
            }

            publicKeyResult.exceptionOrNull()?.let {
                callback.error(ErrorCode.INVALID_RSA_KEY)
            }

            // The key is null only after the invalid-key error, so returning here sends nothing
            // further.
            val key = publicKeyResult.getOrNull() ?: return

            val iv = TorleVelUtils.ZERO_IV
            // toByteArray encodes the text as UTF-8, so the decryptor's String(bytes) restores the
            // same text.
            val clearData = p.data!!.toByteArray()
            val transformation = "RSA/${p.mode}/${p.padding}"
            val action = RsaEncryptAction(clearData, key, transformation)
            val encryptedData = TorleVelUtils.unwrapResult(action, RsaEncryptErrorSupplier)
            // The ciphertext is Base64-encoded, which is the form the decryptor decodes before
            // decrypting.
            callback.sendResult(0, Base64Encoder.encode(encryptedData))

        } catch (exc: Throwable) {
            // This covers a missing data field, an unsupported mode or padding, and encryption
            // failures.
            callback.sendResult(
                1,
                CommandParamsMapper.map(
                    1104,
                    exc.message ?: "There's been an error during data encryption",
                ),
            )
        }
    }

}
