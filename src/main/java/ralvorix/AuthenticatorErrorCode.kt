package ralvorix

import errors.ErrorCode

/**
 * The FIDO plugin's errors of its authenticator commands (register, authenticate, their checks,
 * listing, the auth messages and the quick-auth data); their codes follow those of [PrimaryButton].
 */
enum class AuthenticatorErrorCode(override val code: Int, override val message: String) : ErrorCode {
    ErrorCheckRegister(120, "Error checking the registration"),
    ErrorRegister(121, "Error registering the authenticator"),
    ErrorCheckAuthenticate(122, "Error checking the authentication"),
    ErrorAuthenticate(123, "Error authenticating"),
    ErrorListAuthenticators(124, "Error listing the authenticators"),
    ErrorCreateAuthMessage(125, "Error creating the authentication message"),
    ErrorProcessAuthMessage(126, "Error processing the authentication message"),
    ErrorGettingQuickAuthData(127, "Error getting the quick authentication data"),
    ErrorGettingQuickAuthDataEmpty(128, "There is no quick authentication data"),
}
