/*
 * Sealed base of Token and TokenError, so when-expressions can cover subclasses exhaustively.
 */
package app.token

sealed class TokenResult
