package plugin.symmetric

import codec.Base64Encoder
import app.plugin.ResultSender
import app.result6.Result2
import app.result6.getOrThrow
import com.rensatec.ethermobilesdk.plugin.param.SymmetricKeyParam
import crypto.CryptoOperations
import crypto.keys2.SecretKeyBundle
import crypto.keys2.SecretKeyGeneratorAttributes
import crypto.support.AlgorithmNames
import crypto.support.AlgorithmNames.toAesKeySize
import crypto.support.CipherUtils
import org.json.JSONObject
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler

class KeyGenHandler : BaseWebHandler<SymmetricKeyParam>(SymmetricKeyParam::class.java, ValidParamsFilter()) {
    override fun dispatch(param: SymmetricKeyParam, cb: ResultSender) {
        val p = param as SymmetricKeyParam
        kotlin.runCatching {
            val rawAlgo = p.alg!!
            val size = rawAlgo.toAesKeySize()
            val resp = if (p.salt != null) {
                val pass = p.password!!
                val ks = size.keyLength
                val iter = p.iterations ?: 1000
                val salt = Base64Encoder.decode(p.salt!!)
                val av = SecretKeyGeneratorAttributes(salt = salt, keyLength = ks, iterations = iter, keyFactoryAlgorithm = "PBKDF2WithHmacSHA1", keySpecAlgorithm = "AES")
                CryptoOperations.buildFromPassword(pass, av)
            } else {
                generateKey(p, size)
            }
            val nm = keyBundleToMap(resp.getOrThrow())
            cb.sendResult(0, JSONObject(nm))
        }.getOrElse {
            CipherUtils.reportError(it, "symmetrickey", cb)
        }
    }

    companion object {
        @JvmStatic
        fun generateKey(p: SymmetricKeyParam, size: AlgorithmNames.KeySize): Result2<SecretKeyBundle> {
            val len = p.saltLength ?: 16
            val salt = CryptoOperations.processBytes(len, null).getOrThrow()
            val pass = p.password!!
            val ks = size.keyLength
            val iter = p.iterations ?: 1000
            val av = SecretKeyGeneratorAttributes("PBKDF2WithHmacSHA1", "AES", ks, iter, len, salt)
            return CryptoOperations.buildFromPassword(pass, av)
        }

        @JvmStatic
        fun keyBundleToMap(bn: SecretKeyBundle): Map<String, String> {
            val k = Base64Encoder.encode(bn.key.encoded)
            val s = Base64Encoder.encode(bn.salt)
            return mapOf("key" to k, "salt" to s)
        }
    }
}
