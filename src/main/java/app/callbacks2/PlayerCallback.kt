/*
 * Minimal callback contract with two argument-less notifications: one for readiness, one for
 * error.
 */
package app.callbacks2

interface PlayerCallback {
    fun onReady()
    fun onError()
}
