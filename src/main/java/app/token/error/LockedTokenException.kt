/*
 * Locked-token case of TokenException2, with no message, cause or extra data.
 */
package app.token.error

class LockedTokenException : TokenException2()
