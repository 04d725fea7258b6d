/*
 * Builds an OCRA value by converting the challenge, the seed and a time counter to hex and passing
 * them with the suite to OtpGenerator.generateOtp. Any failure there becomes a TokenException with
 * code ERROR_GENERATING_OCRA.
 */
package token.crypto2

import codec.Base64Encoder
import codec.HexCase
import com.rensatec.ethermobilesdk.cipher.token.exception.TokenException
import java.math.BigInteger
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import otp.totp.OtpGenerator

object OcraGenerator {
    @Throws(TokenException::class)
    fun generate(
        challenge: String,
        seed: ByteArray,
        step: Int,
        buffer: Int,
        ocraSuite: String,
        timestamp: Long
    ): String {
        // Shifts the millisecond timestamp ahead by buffer steps, then counts whole steps:
        // timestamp 1000000, buffer 1 and step 30 give 1030000/1000/30 = 34, which is sent as hex
        // 22.
        val time: Long =
            (timestamp + buffer * step * 1000) / 1000 / step
        val seedHex: String = Base64Encoder.encodeHex(seed, HexCase.LOWERCASE)
        return try {
            val value =
                if (ocraSuite.contains("QN")) {
                    OtpGenerator.generateOtp(
                        ocraSuite,
                        seedHex,
                        BigInteger(challenge).toString(16),
                        time.toString(16)
                    )
                } else {
                    OtpGenerator.generateOtp(
                        ocraSuite,
                        seedHex,
                        Base64Encoder.encodeHex(
                            challenge.toByteArray(),
                            HexCase.LOWERCASE
                        ), time.toString(16)
                    )
                }
            value
        } catch (exception: Exception) {
            val message = when (exception) {
                is NoSuchAlgorithmException,
                is IllegalArgumentException,
                is InvalidKeyException -> exception.message ?: "Error generating OCRA."
                else -> exception.message ?: "Unknown error."
            }
            throw TokenException("ERROR_GENERATING_OCRA", message, exception)
        }
    }
}
