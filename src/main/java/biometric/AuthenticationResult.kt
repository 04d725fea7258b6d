/*
 * Outcome of an authentication attempt: success, failure, or an error carrying code and message.
 */
package biometric

sealed class AuthenticationResult {
    object Success : AuthenticationResult()
    object Failed : AuthenticationResult()
    data class Error(val code: Int, val message: String) : AuthenticationResult()
}
