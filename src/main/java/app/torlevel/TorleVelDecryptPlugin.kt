/*
 * Decrypts a PIN block using the RSA private key kept on the pin cipher object that
 * executePinCommand hands to the block. The block is split into fields, and its version field is
 * checked. The first RSA segment is turned into a DES key, and the second RSA segment is decrypted
 * and then DES-decrypted with that key. asHexEncoded chooses whether the output is uppercase hex
 * or a string built from the plaintext bytes. A TorleVelException is reported under "decrypt" and
 * rewrapped before the result is sent.
 */
package app.torlevel

import commands.cipher.PluginBridge
import app.cipher.pin.TorleVel
import codec.Base64Encoder
import codec.HexCase
import app.plugin.ResultSender
import app.melvevex.TorleVelUtils
import app.melvevex.DesDecryptAction
import app.melvevex.DesDecryptErrorSupplier
import app.melvevex.RsaDecryptAction
import app.melvevex.RsaDecryptErrorSupplier
import app.melvevex.parseFields
import app.melvevex.toByteFields
import app.result6.Result2
import app.result6.getOrThrow
import com.rensatec.ethermobilesdk.cipher.torlevel.exception.TorleVelException
import com.rensatec.ethermobilesdk.plugin.param.TorleVelDecryptParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler

/**
 * Plugin for pin cipher decryption.
 * */
internal class TorleVelDecryptPlugin: BaseWebHandler<TorleVelDecryptParam>(TorleVelDecryptParam::class.java, ValidParamsFilter()), CoroutineScope by MainScope() {
    override fun dispatch(params: TorleVelDecryptParam, callback: ResultSender) {
        val plugin = "pincipherdecrypt"

        PluginBridge.executePinCommand(mApplication.applicationContext, plugin, callback) {

            // data and asHexEncoded are asserted non-null, so a missing one throws before any
            // result is built.
            val data = params.data!!
            val isHexEncoded = params.asHexEncoded!!
            // Checks run in order: missing private key, then wrong length, then parsing and
            // decryption. A 1027-character block with no key therefore reports the key error.
            val result: Result2<String> =
                if (it.privateKey == null) Result2.Failure(TorleVelException("ERROR_PRIVATE_KEY_NOT_GENERATED", "Error retrieving private key."))
                // the encrypted block must be exactly 1028 characters long
                else if(data.length != 1028) Result2.Failure(TorleVelException("ERROR_INVALID_BLOCK_SIZE", "Invalid data length to decrypt."))
                else try {
                    val fields = data.parseFields()
                    val byteFields = fields.toByteFields()

                    // verify if protocol version is not valid
                    if (!byteFields.version.contentEquals(Base64Encoder.decodeHex("01", HexCase.UPPERCASE))) Result2.Failure(TorleVelException("ERROR_INVALID_PROTOCOL", "Invalid protocol version."))
                    else {
                        // The first segment is RSA-decrypted with the stored private key, and its
                        // plaintext is fed to deriveDesKey to form the DES key for the second
                        // segment.
                        val key = TorleVelUtils.deriveDesKey(
                            TorleVelUtils.unwrapResult(RsaDecryptAction(byteFields.firstSegment, it.privateKey!!, RSA_TRANSFORMATION), RsaDecryptErrorSupplier)
                        )

                        val decrypted = TorleVelUtils.unwrapResult(DesDecryptAction(
                            key,
                            TorleVelUtils.unwrapResult(RsaDecryptAction(byteFields.secondSegment, it.privateKey!!, RSA_TRANSFORMATION), RsaDecryptErrorSupplier)
                        ), DesDecryptErrorSupplier)

                        if(isHexEncoded) {
                            Result2.Success(Base64Encoder.encodeHex(decrypted, HexCase.UPPERCASE))
                        }
                        else {
                            // After the hex round trip, the bytes are decoded as UTF-8 by Kotlin's
                            // String(ByteArray) constructor.
                            Result2.Success(String(Base64Encoder.decodeHex(Base64Encoder.encodeHex(decrypted, HexCase.UPPERCASE), HexCase.UPPERCASE)))
                        }
                    }
                } catch (e: TorleVelException) {
                    TorleVel.reportError("decrypt", e)
                    Result2.Failure(TorleVelException(e.errorCode, e.errorDescription, e))
                }

            callback.sendResult(0, result.getOrThrow())
        }
    }

    private companion object {
        /** The padding that TorleVel.encrypt gives both RSA blocks of a PIN block. */
        const val RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    }
}
