/*
 * Sealed Throwable root for token failures, so cases can be thrown and matched exhaustively.
 */
package app.token.error

sealed class TokenException2 : Throwable()
