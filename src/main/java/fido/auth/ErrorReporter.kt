/*
 * Receives exceptions to report; as a fun interface, a lambda can implement it.
 */
package fido.auth

fun interface ErrorReporter {
    fun reportException(exception: Exception)
}
