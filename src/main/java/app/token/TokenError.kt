/*
 * Failed TokenResult carrying an optional message string.
 */
package app.token

data class TokenError(val message: String = "") : TokenResult()
