package login.model

import kotlinx.serialization.Serializable

/**
 * How a remembered user is shown: asking for the password, with the biometric access, or with the
 * start animation while biometrics are being reached.
 */
@Serializable
enum class RememberedUserType {
    PasswordInput,
    RegularRememberedUser,
    StartScreenRememberedUser,
}
