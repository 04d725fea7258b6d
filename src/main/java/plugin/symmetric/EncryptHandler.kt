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

class EncryptHandler(
    paramType: Class<*>,
    paramFilter: ParamFilter
) : BaseWebHandler(paramType, paramFilter) {

    override fun dispatch(param: Any, callback: ResultSender) {
        val p = param as SymmetricEncDecParam
        PluginBridge.execute("encrypt", callback) {
            val rawAlgo = p.alg!!
            AlgorithmNames.checkKeyAlgorithm(rawAlgo)
            val transform = AlgorithmNames.toCipherTransformation("${p.alg}/${p.mode!!}")
            val input = p.data!!.toByteArray()
            val key = Base64Encoder.decode(p.key!!)
            val iv = p.iv?.let { Base64Encoder.decode(it) }
            val resp: Result2<ByteArray> = runCatching {
                val sks = SecretKeySpec(key, rawAlgo)
                val cipher = if (iv != null) {
                    CryptoUtils.createCipher(transform, Cipher.ENCRYPT_MODE, sks, iv)
                } else {
                    Cipher.getInstance(transform).also { it.init(Cipher.ENCRYPT_MODE, sks) }
                }
                Result2.Success(cipher.doFinal(input))
            }.getOrElse {
                CryptoUtils.logCryptoError("encrypt", it)
                Result2.Failure(it)
            }
            resp.getOrThrow().apply {
                val o = Base64Encoder.encode(this)
                callback.sendResult(0, o)
            }
        }
    }
}
