/*
 * Callback contract for signalling a login error without details.
 */
package login.handler

interface LoginErrorListener {
    fun onError()
}
