package app.securestorage

import android.content.Context
import android.content.pm.PackageManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.result4.Result2
import app.result4.suspendCatching
import com.rensatec.biometrics.authenticator.data.AuthenticationType
import com.rensatec.localstorage.exception.SecureBiometricStorageException
import com.rensatec.localstorage.exception.SecureBiometricStorageException.BiometricsException
import com.rensatec.localstorage.exception.SecureBiometricStorageException.SecureKeyDecryption
import com.rensatec.localstorage.exception.SecureBiometricStorageException.SecureKeyEncryption
import com.rensatec.localstorage.model.BiometricsStorageData
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The secure store under [SharedPreferencesStorageSecure]: each value is encrypted with an AES key of
 * the device's key store, kept under the value's alias and usable only through the biometric prompt
 * that the user confirms; the cipher text (IV and data) stands in the app's shared preferences under
 * the same alias.
 */
class BiometricKeyStorage(private val context: Context) : SecureStorage {
    private val prefs = context.getSharedPreferences("secure.biometric.storage", Context.MODE_PRIVATE)
    private val keyStore: KeyStore get() = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    override suspend fun save(data: BiometricsStorageData, value: String): Result2<Unit> = suspendCatching {
        val key = keyStore.getKey(data.aliasSecureKey, null) as SecretKey? ?: createKey(data)
        val cipher = cipher(Cipher.ENCRYPT_MODE, key, null, ::SecureKeyEncryption)
        authenticate(data, cipher)
        val text = crypt(::SecureKeyEncryption) { cipher.doFinal(value.toByteArray()) }
        prefs.edit().putString(data.aliasSecureKey, encode(cipher.iv) + ":" + encode(text)).apply()
    }

    override suspend fun get(data: BiometricsStorageData): Result2<String> = suspendCatching {
        val stored = prefs.getString(data.aliasSecureKey, null)?.split(":")
        val key = keyStore.getKey(data.aliasSecureKey, null) as SecretKey?
        if (stored == null || key == null) throw SecureBiometricStorageException.SecureDataStorageNotFound()
        val cipher = cipher(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, decode(stored[0])), ::SecureKeyDecryption)
        authenticate(data, cipher)
        String(crypt(::SecureKeyDecryption) { cipher.doFinal(decode(stored[1])) })
    }

    override fun remove(key: String) {
        keyStore.deleteEntry(key)
        prefs.edit().remove(key).apply()
    }

    /** Whether the device keeps the app's keys in secure hardware. */
    override fun isAvailable(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_HARDWARE_KEYSTORE)

    override fun isSupported(context: Context, type: AuthenticationType): Boolean =
        BiometricManager.from(context).canAuthenticate(authenticators(type)) == BiometricManager.BIOMETRIC_SUCCESS

    private fun createKey(data: BiometricsStorageData): SecretKey =
        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore").apply {
            init(
                KeyGenParameterSpec.Builder(data.aliasSecureKey, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(256)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(data.invalidateAliasByBiometricEnrollment)
                    .build()
            )
        }.generateKey()

    /** The cipher on [key]; a key that a new enrolment invalidated is [KeyPermanentlyInvalidatedException]. */
    private fun cipher(mode: Int, key: SecretKey, iv: GCMParameterSpec?, failure: (Throwable) -> Exception): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply {
            try {
                init(mode, key, iv)
            } catch (e: KeyPermanentlyInvalidatedException) {
                throw SecureBiometricStorageException.KeyPermanentlyInvalidatedException(e)
            } catch (e: Exception) {
                throw failure(e)
            }
        }

    private inline fun crypt(failure: (Throwable) -> Exception, block: () -> ByteArray): ByteArray =
        try { block() } catch (e: Exception) { throw failure(e) }

    /** Shows the prompt for [cipher]; it returns once the user confirms, and throws the prompt's error. */
    private suspend fun authenticate(data: BiometricsStorageData, cipher: Cipher) = suspendCancellableCoroutine { done ->
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = done.resume(Unit)

            override fun onAuthenticationError(code: Int, message: CharSequence) =
                done.resumeWithException(biometricsError(code, message.toString()))
        }
        BiometricPrompt(data.activity, ContextCompat.getMainExecutor(context), callback)
            .authenticate(data.biometrics, BiometricPrompt.CryptoObject(cipher))
    }

    private fun biometricsError(code: Int, message: String): BiometricsException = when (code) {
        BiometricPrompt.ERROR_HW_UNAVAILABLE -> BiometricsException.HwUnavailable(code, description = message)
        BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> BiometricsException.UnableToProcess(code, message)
        BiometricPrompt.ERROR_TIMEOUT -> BiometricsException.Timeout(code, message)
        BiometricPrompt.ERROR_NO_SPACE -> BiometricsException.NoSpace(code, message)
        BiometricPrompt.ERROR_CANCELED -> BiometricsException.Canceled(code, message)
        BiometricPrompt.ERROR_LOCKOUT -> BiometricsException.Lockout(code, message)
        BiometricPrompt.ERROR_VENDOR -> BiometricsException.Vendor(code, message)
        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> BiometricsException.LockoutPermanent(code, message)
        BiometricPrompt.ERROR_USER_CANCELED -> BiometricsException.UserCanceled(code, message)
        BiometricPrompt.ERROR_NO_BIOMETRICS -> BiometricsException.NoneEnrolled(code, description = message)
        BiometricPrompt.ERROR_HW_NOT_PRESENT -> BiometricsException.NoHardware(code, description = message)
        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> BiometricsException.NegativeButton(code, message)
        BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> BiometricsException.NoDeviceCredential(code, message)
        BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED -> BiometricsException.SecurityUpdate(code, description = message)
        else -> BiometricsException.BiometricUnknown(code, description = message)
    }

    private fun authenticators(type: AuthenticationType): Int = when (type) {
        AuthenticationType.ALL, AuthenticationType.WEAK_CREDENTIALS -> BIOMETRIC_WEAK or DEVICE_CREDENTIAL
        AuthenticationType.CREDENTIALS -> DEVICE_CREDENTIAL
        AuthenticationType.STRONG -> BIOMETRIC_STRONG
        AuthenticationType.STRONG_CREDENTIALS -> BIOMETRIC_STRONG or DEVICE_CREDENTIAL
        AuthenticationType.WEAK -> BIOMETRIC_WEAK
    }

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)
    private fun decode(text: String) = Base64.decode(text, Base64.NO_WRAP)
}
