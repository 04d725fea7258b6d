package app.token.error

/**
 * Thrown when a new session id could not be made; carries no message or cause.
 */
class UnknownTokenException : TokenException2()
