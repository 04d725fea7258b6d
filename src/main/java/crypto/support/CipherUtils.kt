/*
 * Turns thrown failures into error codes sent through a ResultSender, and provides helpers for
 * encoding a BigInteger and unwrapping a Result2. reportError picks a code by exception type. For
 * TorleVelException it also uses the command id and the exception's own errorCode string. Each
 * branch calls callback.error exactly once. The @JvmName forms take the receiver as their first
 * argument and delegate to the extension functions.
 */
package crypto.support

import android.view.KeyCharacterMap
import app.error.ErrorCode
import app.plugin.ResultSender
import app.result6.Result2
import com.rensatec.ethermobilesdk.cipher.torlevel.exception.TorleVelException
import codec.Base64Encoder
import errors.ErrorCode2
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.text.ParseException

public object CipherUtils {

    public fun Throwable.reportError(commandId: String, callback: ResultSender) {
        // Starts as INVALID_KEY_PAIR, which the UnavailableException branch and the
        // pincipherpublickeymodulus case report unchanged.
        var errorCode = ErrorCode.INVALID_KEY_PAIR

        when (this) {
            is TorleVelException -> {
                // errorCode is compared as text, so only the exact string "1101" matches. It is
                // checked before the command id, so it wins for every command.
                if (this.errorCode == 1101.toString()) {
                    errorCode = ErrorCode.CLIENT_NOT_INITIALIZED
                } else {
                    // Command ids match exactly, and unknown ids give UNKNOWN_ERROR. For example,
                    // pincipherencrypt with ERROR_INVALID_BLOCK_SIZE yields INVALID_BLOCK_SIZE,
                    // and with any other code it yields ERROR_DURING_ENCRYPTION.
                    when (commandId) {
                        "pincipherdecrypt" -> {
                            errorCode = when {
                                this.errorCode == "ERROR_PRIVATE_KEY_NOT_GENERATED" -> ErrorCode.PRIVATE_KEY_NOT_GENERATED
                                this.errorCode == "ERROR_INVALID_BLOCK_SIZE" -> ErrorCode.INVALID_BLOCK_SIZE
                                else -> ErrorCode.ERROR_DURING_DECRYPTION
                            }
                        }
                        "pincipherencryptfromconfig" -> {
                            errorCode = ErrorCode.ERROR_DURING_ENCRYPTION

                            if (this.errorCode == "ERROR_LOADING_KEY_TAG_NOT_FOUND") {
                                errorCode = ErrorCode.KEY_TAG_NOT_FOUND
                            }
                        }
                        "pincipherencrypt" -> {
                            errorCode = ErrorCode.ERROR_DURING_ENCRYPTION

                            if (this.errorCode == "ERROR_INVALID_BLOCK_SIZE") {
                                errorCode = ErrorCode.INVALID_BLOCK_SIZE
                            }
                        }
                        "pincipherpublickeymodulus" -> {
                            errorCode = ErrorCode.INVALID_KEY_PAIR
                        }
                        else -> {
                            errorCode = ErrorCode.UNKNOWN_ERROR
                        }
                    }
                }
                callback.error(errorCode)
            }
            is NoSuchAlgorithmException, is InvalidAlgorithmParameterException -> {
                callback.error(ErrorCode.INVALID_ALGORITHM)
            }
            is KeyCharacterMap.UnavailableException -> {
                callback.error(errorCode)
            }
            is ParseException -> {
                callback.error(ErrorCode.INVALID_BASE_64)
            }
            else -> {
                // Any other throwable gets a code from ErrorCode2 rather than ErrorCode.
                callback.error(ErrorCode2.ErrorDefault)
            }
        }
    }

    /**
     * Encodes the two's-complement bytes of the value, which gain a leading zero byte when a
     * positive value's top bit is set; for example, 255 gives bytes 00 FF.
     */
    public fun BigInteger.toHexString(): String = Base64Encoder.encode(this.toByteArray())

    /** The forms that the commands call: the value or the failure as the first argument. */
    @JvmName("toHexStringOf")
    public fun toHexString(value: BigInteger): String = value.toHexString()

    @JvmName("reportErrorOf")
    public fun reportError(throwable: Throwable, commandId: String, callback: ResultSender): Unit =
        throwable.reportError(commandId, callback)

    /**
     * Returns the success value, or rethrows the stored exception so that the caller sees the
     * original throwable.
     */
    public fun <T> Result2<T>.getOrThrow(): T {
        return when (this) {
            is Result2.Success -> value
            is Result2.Failure -> throw exception
        }
    }

}
