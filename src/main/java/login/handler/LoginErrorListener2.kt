/*
 * Receives a failed login as a LoginException plus an optional message.
 */
package login.handler

import com.rensatec.component.dm.login.datamanager.model.LoginException

interface LoginErrorListener2 {
    fun onLoginError(error: LoginException, message: String?)
}
