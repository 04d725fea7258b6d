/*
 * Generates an RSA key pair for a requested JWE algorithm pair and returns it as JSON in two
 * forms. The key and content algorithm names are checked first. Generation then runs inside
 * PluginBridge.executeJweCommand with a JweAlgorithm built from those names. The reply holds an
 * "rsa" object with the hex modulus and exponent and the Base64 encoded keys, and a "jwk" object
 * with the public JWK as URL-safe Base64 JSON. Errors thrown during the checks are reported with
 * the tag "jwegeneratersajwk".
 */
package app.jwe

import app.plugin.ResultSender
import app.result6.getOrThrow as getOrThrowResult
import com.rensatec.ethermobilesdk.plugin.param.JweKeyPairParam
import crypto.CryptoOperations
import crypto.support.CipherUtils
import crypto.support.AlgorithmNames.checkContentAlgorithm
import app.security.encodeBase64
import codec.Base64Encoder
import com.nimbusds.jose.util.JSONObjectUtils
import commands.cipher.PluginBridge
import jwe.JweAlgorithm
import org.json.JSONObject
import security.jwk.JwkRsaFactory
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler
import java.security.NoSuchAlgorithmException

internal class JweKeyPairHandler : BaseWebHandler<JweKeyPairParam>(JweKeyPairParam::class.java, ValidParamsFilter()) {
    override fun dispatch(params: JweKeyPairParam, callback: ResultSender) {
        runCatching {
            // Check RSA key algorithm
            val keyAlgorithm = params.keyAlgorithm!!
            // Only these three RSA key-management names pass; any other string, such as "ECDH-ES",
            // throws NoSuchAlgorithmException.
            when (keyAlgorithm) {
                "RSA1_5", "RSA-OAEP", "RSA-OAEP-256" -> Unit
                else -> throw NoSuchAlgorithmException("$keyAlgorithm algorithm does not exist")
            }
            // Check content algorithm
            val contentAlgorithm = params.contentAlgorithm!!
            contentAlgorithm.checkContentAlgorithm()

            val jweAlgorithm = JweAlgorithm(keyAlgorithm, contentAlgorithm)
            PluginBridge.executeJweCommand(jweAlgorithm, callback) {
                // params.length is passed through as the generation length, and the !! throws if
                // it is absent.
                val keyPair = CryptoOperations.generateRsaKeyPair(params.length!!)
                    .getOrThrowResult()
                val jwk = JwkRsaFactory.fromRsaKeys(keyPair.publicKey)

                val jweKeyPair = JSONObject()
                val jwkRsa = JSONObject()
                // Modulus (only the public key's)
                jwkRsa.put("modulus", CipherUtils.toHexString(keyPair.publicKey.modulus))
                // Private key
                val thirdPartyPrivateKey = JSONObject()
                // The key's encoded bytes are Base64 encoded here. The modulus above comes from
                // the public key, and in an RSA pair the private key has the same modulus.
                thirdPartyPrivateKey.put("key", keyPair.privateKey.encoded.encodeBase64())
                jwkRsa.put("private", thirdPartyPrivateKey)
                // Public key
                val thirdPartyPublicKey = JSONObject()
                thirdPartyPublicKey.put("key", keyPair.publicKey.encoded.encodeBase64())
                thirdPartyPublicKey.put("exponent", CipherUtils.toHexString(keyPair.publicKey.publicExponent))
                jwkRsa.put("public", thirdPartyPublicKey)
                jweKeyPair.put("rsa", jwkRsa)
                // JWK public key
                val jwkObject = JSONObject()
                // The public JWK is turned into a JSON string, then into UTF-8 bytes, then into
                // URL-safe Base64.
                jwkObject.put(
                    "public",
                    Base64Encoder.encodeBase64UrlSafe(
                        JSONObjectUtils.toJSONString(jwk.key.toJSONObject()).encodeToByteArray()
                    ),
                )
                jweKeyPair.put("jwk", jwkObject)

                callback.sendResult(0, jweKeyPair)
            }
        }.onFailure { throwable ->
            CipherUtils.reportError(throwable, "jwegeneratersajwk", callback)
        }
    }
}
