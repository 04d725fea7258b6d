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
        val p = param as SymmetricEncDecParam
        PluginBridge.executePlainCommand("encrypt", callback) {
            val rawAlgo = p.alg!!
            rawAlgo.checkKeyAlgorithm()
            val transform = "${p.alg}/${p.mode!!}".toCipherTransformation()
            val input = p.data!!.toByteArray()
            val key = Base64Encoder.decode(p.key!!)
            val iv = p.iv?.let { Base64Encoder.decode(it) }
            val resp: Result2<ByteArray> = runCatching {
                val sks = SecretKeySpec(key, rawAlgo)
                val cipher = if (iv != null) {
                    CryptoUtils.createCipher(transform, Cipher.ENCRYPT_MODE, sks, iv)
                } else {
                    Cipher.getInstance(transform).also {
                        it.init(Cipher.ENCRYPT_MODE, sks)
                        require(it.iv == null) { "IV is required for $transform" }
                    }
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
