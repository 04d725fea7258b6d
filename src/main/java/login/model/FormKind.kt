package login.model

import kotlinx.serialization.Serializable

/**
 * The login form to show. LoginView reads the ordinal: 0 credentials, 1 and 2 a remembered user,
 * 3 clears the passwords.
 */
@Serializable
enum class FormKind {
    CREDENTIALS,
    REMEMBERED_USER,
    BIOMETRICS,
    RESET_PASSWORD,
}
