/*
 * Implements the keystore cipher contract by encrypting and decrypting strings with CryptoUtils,
 * using a digest of the app's own signing certificate as the key. Encryption puts a Base64-encoded
 * fixed identifier and a pipe in front of the ciphertext and turns any pipes inside the ciphertext
 * into semicolons. Decryption turns every semicolon back into a pipe before it decrypts. Both
 * methods are synchronized on the instance and report every failure as a KeyStoreCipherException.
 */
package keystore2

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import app.crypto4.CryptoUtils
import app.result6.Result2
import com.rensatec.ethermobilesdk.cipher.keystore.KeyStoreCipher
import com.rensatec.ethermobilesdk.cipher.keystore.exception.KeyStoreCipherException
import codec.encodeBase64

class SignatureCipher(
    private val appContext: Context,
) : KeyStoreCipher() {
    private val cipher: CryptoUtils = CryptoUtils()

    /**
     * A Failure from CryptoUtils is thrown inside the try, so the catch wraps it a second time,
     * and callers get an outer exception whose cause is the inner one.
     */
    @Synchronized
    @Throws(KeyStoreCipherException::class)
    override fun encrypt(data: String, b64Key: String?): String {
        return try {
            val signatureDigest = getSignatureDigest(this.appContext)
            val encryptedData = when (val response = cipher.encryptString(this.appContext, data, signatureDigest)) {
                is Result2.Success -> response.value
                is Result2.Failure -> throw KeyStoreCipherException(
                    "FAILED_TO_ENCRYPT",
                    "Failed to encrypt",
                    response.exception
                )
            }
            "com.rensatec.ethermobilesdk.cipher.keystore.kp_fb".toByteArray().let(::encodeBase64) + "|" + encryptedData.replace("|", ";")
        } catch (error: Exception) {
            throw KeyStoreCipherException(
                "FAILED_TO_ENCRYPT",
                "Failed to encrypt",
                error
            )
        }
    }

    @Synchronized
    @Throws(KeyStoreCipherException::class)
    override fun decrypt(data: String, b64Iv: String?): String {
        return try {
            val signatureDigest = getSignatureDigest(this.appContext)
            // Reverses the substitution made by encrypt; the whole string, including the part
            // before the first pipe, is passed to CryptoUtils.
            val dataUse = data.replace(";", "|")
            when (val response = cipher.decryptString(this.appContext, dataUse, signatureDigest)) {
                is Result2.Success -> response.value
                is Result2.Failure -> throw KeyStoreCipherException(
                    "FAILED_TO_DECRYPT",
                    "Failed to decrypt",
                    response.exception
                )
            }
        } catch (error: Exception) {
            throw KeyStoreCipherException(
                "FAILED_TO_DECRYPT",
                "Failed to decrypt",
                error
            )
        }
    }

    /* Key material derived from the app's signing certificate */
    @Suppress("DEPRECATION")
    companion object {
        private val asciiRange = 0..127

        /**
         * The key is the Base64 encoding of the first signing certificate, cut to indices 0
         * through 127. An encoding shorter than that makes slice throw IndexOutOfBoundsException,
         * which encrypt and decrypt then wrap.
         */
        fun getSignatureDigest(context: Context): String {
            val signingCertificate: Signature = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                // On API 28 and later, the signing info and the chosen array are forced non-null
                // with !!, so a missing value throws NullPointerException.
                val signingInfo = packageInfo.signingInfo!!
                val signatures = if (signingInfo.hasMultipleSigners()) signingInfo.apkContentsSigners else signingInfo.signingCertificateHistory
                signatures!![0]
            } else {
                // Below API 28 the deprecated GET_SIGNATURES flag is used, and the first entry of
                // signatures is taken.
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures!![0]
            }
            val encoded = signingCertificate.toByteArray().let(::encodeBase64)
            // Only the first 128 characters of the encoded certificate are used
            return encoded.slice(asciiRange)
        }
    }
}
