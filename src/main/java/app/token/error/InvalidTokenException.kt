/*
 * Invalid-token case of TokenException2; it carries no message, cause or fields.
 */
package app.token.error

class InvalidTokenException : TokenException2()
