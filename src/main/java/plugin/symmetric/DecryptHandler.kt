package plugin.symmetric

import app.bridge.PluginBridge
import app.codec.Base64Encoder
import app.crypto4.CryptoUtils
import app.params.ParamFilter
import app.plugin.ResultSender
import app.result6.Result2
import app.result6.getOrThrow
import com.rensatec.ethermobilesdk.plugin.param.SymmetricEncDecParam
import crypto.support.AlgorithmNames
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import web.handler.BaseWebHandler

class DecryptHandler(
    paramType: Class<*>,
    paramFilter: ParamFilter
) : BaseWebHandler(paramType, paramFilter) {

    override fun dispatch(param: Any, callback: ResultSender) {
        val p = param as SymmetricEncDecParam
        PluginBridge.execute("decrypt", callback) {
            val rawAlgo = p.alg!!
            AlgorithmNames.checkKeyAlgorithm(rawAlgo)
            val transform = AlgorithmNames.toCipherTransformation("${p.alg}/${p.mode!!}")
            val input = Base64Encoder.decode(p.data!!)
            val key = Base64Encoder.decode(p.key!!)
            val iv = p.iv?.let { Base64Encoder.decode(it) }
            val resp: Result2<ByteArray> = runCatching {
                val sks = SecretKeySpec(key, rawAlgo)
                val cipher = if (iv != null) {
                    CryptoUtils.createCipher(transform, Cipher.DECRYPT_MODE, sks, iv)
                } else {
                    Cipher.getInstance(transform).also { it.init(Cipher.DECRYPT_MODE, sks) }
                }
                Result2.Success(cipher.doFinal(input))
            }.getOrElse {
                CryptoUtils.logCryptoError("decrypt", it)
                Result2.Failure(it)
            }
            resp.getOrThrow().apply {
                val o = String(this)
                callback.sendResult(0, o)
            }
        }
    }
}
