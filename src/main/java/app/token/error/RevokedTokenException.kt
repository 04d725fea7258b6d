/*
 * Revoked-token case of TokenException2; no message, cause or data is attached.
 */
package app.token.error

class RevokedTokenException : TokenException2()
