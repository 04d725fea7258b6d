/*
 * Handles a decryption request by decoding a Base64 RSA private key and decrypting the Base64 data
 * with a transformation built from the request's mode and padding. The plaintext is sent with
 * status 0. If the key fails to decode or parse, only an invalid-key error is reported and the
 * call stops. Any other throwable becomes status 1 with code 1107.
 */
package app.rsa

import app.error.ErrorCode
import app.melvevex.TorleVelUtils
import app.melvevex.RsaDecryptAction
import app.melvevex.RsaDecryptErrorSupplier
import app.plugin.ResultSender
import app.result6.Result2
import app.result6.getOrThrow
import com.rensatec.ethermobilesdk.plugin.param.RsaDecryptParam
import crypto2.RsaKeys
import response.CommandParamsMapper
import web.handler.BaseWebHandler
import app.params.ParamFilter
import codec.Base64Encoder
import java.security.interfaces.RSAPrivateKey

class RsaDecryptor(handlerClass: Class<RsaDecryptParam>, handlerFilter: ParamFilter<RsaDecryptParam>) :
    BaseWebHandler<RsaDecryptParam>(handlerClass, handlerFilter) {

    override fun dispatch(params: RsaDecryptParam?, callback: ResultSender) {
        val p = params as RsaDecryptParam

        try {

            // Both a thrown decode or parse exception and a returned Failure end up as this
            // Result's exception, so one check below covers both cases.
            val privateKeyResult = runCatching {
                val privateKey = p.privateKey!!
                // Parse errors are wrapped first and rethrown by getOrThrow
                val parsed: Result2<RSAPrivateKey> = try {
                    RsaKeys.parsePrivateKey(Base64Encoder.decode(privateKey))
                } catch (e: Exception) {
                    Result2.Failure(e)
                }
                parsed.getOrThrow()
            }

            privateKeyResult.exceptionOrNull()?.let {
                callback.error(ErrorCode.INVALID_RSA_KEY)
            }

            // getOrNull is null exactly when the error above was sent, so this return ends the
            // call without sending any status 0 or 1 result.
            val key = privateKeyResult.getOrNull() ?: return

            val iv = TorleVelUtils.ZERO_IV

            val receivedEncryptedData = Base64Encoder.decode(p.data!!)

            // For mode ECB and padding PKCS1Padding this yields RSA/ECB/PKCS1Padding.
            val transformation = "RSA/${p.mode}/${p.padding}"

            val action = RsaDecryptAction(receivedEncryptedData, key, transformation)

            val clearData = TorleVelUtils.unwrapResult(action, RsaDecryptErrorSupplier)

            // Kotlin's String(ByteArray) decodes as UTF-8, which matches the encryptor's
            // toByteArray.
            callback.sendResult(0, String(clearData))

        } catch (exc: Throwable) {
            // Reached when the data field is missing and its !! throws, when the data is not valid
            // Base64, or when decryption fails. A fixed text replaces a null message.
            callback.sendResult(
                1,
                CommandParamsMapper.map(
                    1107,
                    exc.message ?: "There's been an error during data decryption",
                ),
            )
        }
    }
}
