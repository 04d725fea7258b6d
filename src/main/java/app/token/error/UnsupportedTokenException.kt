/*
 * Unsupported-token case of TokenException2, with no message, cause or fields.
 */
package app.token.error

class UnsupportedTokenException : TokenException2()
