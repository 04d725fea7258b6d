package errors

/**
 * The errors of the local storage commands: key and cipher failures of the secure storage, invalid
 * authentication or activity types, and the biometric prompt's failures. Codes follow
 * app.storage10.StorageError's 100 (no value stored for the key).
 */
enum class StorageErrorCode(override val code: Int, override val message: String) : ErrorCode {
    ErrorCipherFound(101, "Cipher not supported for secure storage"),
    ErrorInvalidAuthenticationType(102, "Invalid authentication type"),
    ErrorInvalidActivityType(103, "Invalid activity type"),
    ErrorSecureKeyDecryption(104, "A problem has just occur decrypting secure key"),
    ErrorSecureKeyEncryption(105, "A problem has just occur creating secure key"),
    ErrorKeyPermanentlyInvalidated(106, "Key permanently invalidated"),
    ErrorKeyNotFound(107, "Key cannot be found on storage"),
    ErrorUnknown(108, "Unknown secure storage error"),
    ErrorBiometricHwUnavailable(109, "Biometric hardware unavailable"),
    ErrorBiometricNoneEnrolled(110, "No biometrics enrolled"),
    ErrorBiometricNoHardware(111, "No biometric hardware"),
    ErrorBiometricCipherNotSupported(112, "Biometric cipher not supported"),
    ErrorBiometricUnknown(113, "Unknown biometric error"),
    ErrorBiometricUnsupported(114, "Biometrics unsupported"),
    ErrorBiometricSecurityUpdate(115, "Biometric security update required"),
    ErrorBiometricUnableToProcess(116, "Biometric unable to process"),
    ErrorBiometricTimeout(117, "Biometric timeout"),
    ErrorBiometricNoSpace(118, "Biometric no space"),
    ErrorBiometricCanceled(119, "Biometric canceled"),
    ErrorBiometricLockout(120, "Biometric lockout"),
    ErrorBiometricVendor(121, "Biometric vendor error"),
    ErrorBiometricLockoutPermanent(122, "Biometric lockout permanent"),
    ErrorBiometricUserCanceled(123, "Biometric canceled by the user"),
    ErrorBiometricNegativeButton(124, "Biometric negative button"),
    ErrorBiometricNoDeviceCredential(125, "No device credential"),
}
