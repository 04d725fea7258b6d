/*
 * Missing-token case of TokenException2, holding no message, cause or fields.
 */
package app.token.error

class MissingTokenException : TokenException2()
