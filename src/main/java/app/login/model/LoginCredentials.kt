/*
 * Username and password pair, and as a data class it compares by both values.
 */
package app.login.model

data class LoginCredentials(val username: String, val password: String)
