/*
 * Expired-token case of the sealed TokenException2, carrying no message or fields.
 */
package app.token.error

class ExpiredTokenException : TokenException2()
