/*
 * The outcome of authentication: a user id on success, or an optional exception on failure.
 */
package app.biometric

sealed class AuthResult {
    data class Success(val userId: String) : AuthResult()
    data class AuthError(val ex: Exception? = null) : AuthResult()
}
