package ralvorix

import errors.ErrorCode

/**
 * The FIDO plugin's errors of its device-level commands (initialize, discovery, delete, device id,
 * facets URL, quick-auth switch, external device id, transaction signing). Their codes follow the
 * common errors of [errors.ErrorCode2] and come before those of [AuthenticatorErrorCode].
 */
enum class PrimaryButton(override val code: Int, override val message: String) : ErrorCode {
    ErrorInitialization(100, "Error initializing the FIDO client"),
    ErrorDiscoverCapabilities(101, "Error discovering the capabilities"),
    ErrorDiscoverBiometricCapabilities(102, "Error discovering the biometric capabilities"),
    ErrorHasSuitableAuthenticator(103, "Error checking for a suitable authenticator"),
    ErrorDelete(104, "Error deleting the authenticator"),
    ErrorDeleteAll(105, "Error deleting the authenticators"),
    ErrorGetDeviceId(106, "Error getting the device id"),
    ErrorGetFacetsUrl(107, "Error getting the facets URL"),
    ErrorSettingFacetsUrl(108, "Error setting the facets URL"),
    ErrorSettingQuickAuthEnabled(109, "Error setting the quick authentication"),
    ErrorSettingExternalDeviceId(110, "Error setting the external device id"),
    ErrorSignTransaction(111, "Error signing the transaction"),
}
