/*
 * Carries the four fields of a login reply, and any of them may be null.
 */
package auth.model

data class LoginResponse(
    val authenticationState: String?,
    val multistepProcessId: String?,
    val personId: String?,
    val clientStatus: String?
)
