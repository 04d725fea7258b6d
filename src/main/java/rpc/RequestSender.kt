/*
 * Suspending sender that takes parameters as one string and returns an untyped result that may be
 * null.
 */
package rpc

interface RequestSender {
    suspend fun send(params: String): Any?
}
