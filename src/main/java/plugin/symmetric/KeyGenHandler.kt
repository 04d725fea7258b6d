/*
 * Builds an AES key from a password with PBKDF2WithHmacSHA1 and returns it with its salt as a JSON
 * object of two Base64 strings. A supplied salt makes the result reproducible for the same
 * password, algorithm and iteration count; otherwise generateKey obtains a new salt. Any
 * exception, including a missing password or algorithm, goes to CipherUtils.reportError instead.
 */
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
    override fun dispatch(param: SymmetricKeyParam, callback: ResultSender) {
        kotlin.runCatching {
            val rawAlgo = param.alg!!
            val size = rawAlgo.toAesKeySize()
            // Both branches use 1000 iterations when none is given, and the key length follows the
            // size derived from alg.
            val resp = if (param.salt != null) {
                val pass = param.password!!
                val keyLength = size.keyLength
                val iterations = param.iterations ?: 1000
                val salt = Base64Encoder.decode(param.salt!!)
                val attributes = SecretKeyGeneratorAttributes(salt = salt, keyLength = keyLength, iterations = iterations, keyFactoryAlgorithm = "PBKDF2WithHmacSHA1", keySpecAlgorithm = "AES")
                CryptoOperations.buildFromPassword(pass, attributes)
            } else {
                generateKey(param, size)
            }
            callback.sendResult(0, JSONObject(keyBundleToMap(resp.getOrThrow())))
        }.getOrElse {
            CipherUtils.reportError(it, "symmetrickey", callback)
        }
    }

    companion object {
        @JvmStatic
        fun generateKey(param: SymmetricKeyParam, size: AlgorithmNames.KeySize): Result2<SecretKeyBundle> {
            // Salt length defaults to 16 bytes, and the salt is obtained from processBytes.
            val len = param.saltLength ?: 16
            val salt = CryptoOperations.processBytes(len, null).getOrThrow()
            val pass = param.password!!
            val keyLength = size.keyLength
            val iterations = param.iterations ?: 1000
            val attributes = SecretKeyGeneratorAttributes("PBKDF2WithHmacSHA1", "AES", keyLength, iterations, salt)
            return CryptoOperations.buildFromPassword(pass, attributes)
        }

        @JvmStatic
        fun keyBundleToMap(bundle: SecretKeyBundle): Map<String, String> {
            // The salt is returned alongside the key so the caller can derive the same key again
            // later.
            return mapOf("key" to Base64Encoder.encode(bundle.key.encoded), "salt" to Base64Encoder.encode(bundle.salt))
        }
    }
}
