/*
 * Generates a fresh RSA key pair, stores the private half on the pin cipher object for the decrypt
 * plugin, and returns the public modulus as hexadecimal text. Each call replaces the stored
 * private key, so only blocks encrypted against the most recent modulus match it.
 */
package app.torlevel

import commands.cipher.PluginBridge
import app.cipher.pin.TorleVel
import app.plugin.ResultSender
import app.melvevex.TorleVelUtils
import app.result6.Result2
import app.result6.getOrThrow
import com.rensatec.ethermobilesdk.cipher.torlevel.exception.TorleVelException
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import web.handler.BaseWebHandler

/**
 * Plugin for pin cipher obtaining public key modulus.
 * */
internal class TorleVelPublicKeyModulusPlugin: BaseWebHandler<Void?>(Void::class.java), CoroutineScope by MainScope() {
    override fun dispatch(params: Void?, callback: ResultSender) {
        val plugin = "pincipherpublickeymodulus"

        PluginBridge.executePinCommand(mApplication.applicationContext, plugin, callback) {
            val result: Result2<String> =
                try {
                    val rsaKeyPair = TorleVelUtils.generateRsaKeyPair()

                    val publicKey = rsaKeyPair.public as RSAPublicKey

                    // Store the private RSA key on the pin cipher
                    it.privateKey = rsaKeyPair.private as RSAPrivateKey

                    // BigInteger.toString(16) gives lowercase hex without leading zeros, so a
                    // modulus of 255 would become "ff".
                    Result2.Success(publicKey.modulus.toString(16))
                } catch (e: TorleVelException) {
                    TorleVel.reportError("generate_key_pair", e)
                    // Unlike the decrypt and config-encrypt plugins, this plugin returns the
                    // caught exception as is rather than rewrapping it.
                    Result2.Failure(e)
                }

            callback.sendResult(0, result.getOrThrow())
        }
    }
}
