/*
 * Turns a thrown exception into exactly one callback.error call, so every failure can go through
 * one handler. Library storage and biometric exceptions, together with the plugin's own type and
 * activity errors, each map to a StorageErrorCode, and anything unrecognised gets
 * ErrorCode2.ErrorDefault.
 */
package plugin.localstorage

import com.rensatec.localstorage.exception.SecureBiometricStorageException
import com.rensatec.localstorage.exception.SecureBiometricStorageException.BiometricsException
import com.rensatec.plugin.localstorage.exception.IllegalActivityType
import com.rensatec.plugin.localstorage.exception.IllegalAuthenticationType
import errors.ErrorCode2
import errors.StorageErrorCode
import app.plugin.ResultSender

/**
 * Any UnsupportedOperationException is reported as ErrorCipherFound, whatever its source.
 * SecureDataStorageNotFound becomes ErrorKeyNotFound, and each BiometricsException subtype maps to
 * the ErrorBiometric code with the same suffix.
 */
fun Throwable.reportError(callback: ResultSender) {
    // Branches are tested top to bottom and the first matching type wins. A new subtype must
    // therefore sit above any supertype it extends, or it is reported under the broader code. A
    // plain NullPointerException from a !! assertion reaches else.
    when (this) {
        is UnsupportedOperationException -> callback.error(StorageErrorCode.ErrorCipherFound)
        is IllegalAuthenticationType -> callback.error(StorageErrorCode.ErrorInvalidAuthenticationType)
        is IllegalActivityType -> callback.error(StorageErrorCode.ErrorInvalidActivityType)
        is SecureBiometricStorageException.SecureKeyDecryption -> callback.error(StorageErrorCode.ErrorSecureKeyDecryption)
        is SecureBiometricStorageException.SecureKeyEncryption -> callback.error(StorageErrorCode.ErrorSecureKeyEncryption)
        is SecureBiometricStorageException.KeyPermanentlyInvalidatedException -> callback.error(StorageErrorCode.ErrorKeyPermanentlyInvalidated)
        is SecureBiometricStorageException.SecureDataStorageNotFound -> callback.error(StorageErrorCode.ErrorKeyNotFound)
        is SecureBiometricStorageException.UnknownError -> callback.error(StorageErrorCode.ErrorUnknown)
        is BiometricsException.HwUnavailable -> callback.error(StorageErrorCode.ErrorBiometricHwUnavailable)
        is BiometricsException.NoneEnrolled -> callback.error(StorageErrorCode.ErrorBiometricNoneEnrolled)
        is BiometricsException.NoHardware -> callback.error(StorageErrorCode.ErrorBiometricNoHardware)
        is BiometricsException.CipherNotSupported -> callback.error(StorageErrorCode.ErrorBiometricCipherNotSupported)
        is BiometricsException.BiometricUnknown -> callback.error(StorageErrorCode.ErrorBiometricUnknown)
        is BiometricsException.Unsupported -> callback.error(StorageErrorCode.ErrorBiometricUnsupported)
        is BiometricsException.SecurityUpdate -> callback.error(StorageErrorCode.ErrorBiometricSecurityUpdate)
        is BiometricsException.UnableToProcess -> callback.error(StorageErrorCode.ErrorBiometricUnableToProcess)
        is BiometricsException.Timeout -> callback.error(StorageErrorCode.ErrorBiometricTimeout)
        is BiometricsException.NoSpace -> callback.error(StorageErrorCode.ErrorBiometricNoSpace)
        is BiometricsException.Canceled -> callback.error(StorageErrorCode.ErrorBiometricCanceled)
        is BiometricsException.Lockout -> callback.error(StorageErrorCode.ErrorBiometricLockout)
        is BiometricsException.Vendor -> callback.error(StorageErrorCode.ErrorBiometricVendor)
        is BiometricsException.LockoutPermanent -> callback.error(StorageErrorCode.ErrorBiometricLockoutPermanent)
        is BiometricsException.UserCanceled -> callback.error(StorageErrorCode.ErrorBiometricUserCanceled)
        is BiometricsException.NegativeButton -> callback.error(StorageErrorCode.ErrorBiometricNegativeButton)
        is BiometricsException.NoDeviceCredential -> callback.error(StorageErrorCode.ErrorBiometricNoDeviceCredential)
        else -> callback.error(ErrorCode2.ErrorDefault)
    }
}
