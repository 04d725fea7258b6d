/*
 * Handles a symmetric encrypt request: the plaintext field is encoded as UTF-8 bytes, encrypted
 * with the Base64-decoded key and optional IV under the algorithm/mode transformation, and the
 * ciphertext is sent Base64-encoded with code 0, the reverse of the decrypt handler's input and
 * output.
 */
package plugin.symmetric

import commands.cipher.PluginBridge
import codec.Base64Encoder
import app.crypto4.CryptoUtils
import app.params.ParamFilter
import app.plugin.ResultSender
import app.result6.Result2
import app.result6.getOrThrow
import com.rensatec.ethermobilesdk.plugin.param.SymmetricEncDecParam
import crypto.support.AlgorithmNames.checkKeyAlgorithm
import crypto.support.AlgorithmNames.toCipherTransformation
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import web.handler.BaseWebHandler

class EncryptHandler(
    paramType: Class<SymmetricEncDecParam>,
    paramFilter: ParamFilter<SymmetricEncDecParam>
) : BaseWebHandler<SymmetricEncDecParam>(paramType, paramFilter) {

    override fun dispatch(param: SymmetricEncDecParam, callback: ResultSender) {
        PluginBridge.executePlainCommand("encrypt", callback) {
            val rawAlgo = param.alg!!
            rawAlgo.checkKeyAlgorithm()
            val transform = "${param.alg}/${param.mode!!}".toCipherTransformation()
            val input = param.data!!.toByteArray()
            val key = Base64Encoder.decode(param.key!!)
            val iv = param.iv?.let { Base64Encoder.decode(it) }
            val resp: Result2<ByteArray> = runCatching {
                val keySpec = SecretKeySpec(key, rawAlgo)
                val cipher = if (iv != null) {
                    CryptoUtils.createCipher(transform, Cipher.ENCRYPT_MODE, keySpec, iv)
                } else {
                    // Without a supplied IV, encryption proceeds only if the cipher did not
                    // generate its own, because the response carries only the ciphertext and a
                    // generated IV could not be recovered to decrypt it.
                    Cipher.getInstance(transform).also {
                        it.init(Cipher.ENCRYPT_MODE, keySpec)
                        require(it.iv == null) { "IV is required for $transform" }
                    }
                }
                Result2.Success(cipher.doFinal(input))
            }.getOrElse {
                CryptoUtils.logCryptoError("encrypt", it)
                Result2.Failure(it)
            }
            resp.getOrThrow().apply {
                callback.sendResult(0, Base64Encoder.encode(this))
            }
        }
    }
}
