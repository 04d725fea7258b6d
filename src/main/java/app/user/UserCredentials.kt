/*
 * Holds login credentials. Only the username is required, and the password and both tokens may be
 * null.
 */
package app.user

class UserCredentials (
    val username: String,
    val password: String?,
    val token: String?,
    val refreshToken: String?,
    val rememberMe: Boolean
)
