/*
 * Two-outcome callback for a login attempt, passing no data either way.
 */
package login.handler

interface LoginCallbacks {
    fun onSuccess()
    fun onFailure()
}
