/*
 * Successful TokenResult carrying the token string in value.
 */
package app.token

data class Token(val value: String) : TokenResult()
