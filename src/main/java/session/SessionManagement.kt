package session

import app.login.model.LoginCredentials
import auth.model.LoginResponse

/**
 * The sign-in service as one login flow sees it: open or close the session, start an anonymous
 * session, or sign a customer in with credentials.
 */
interface SessionManagement {
    fun connect()

    fun getNaturalSession(): LoginResponse

    fun createNaturalSession(credentials: LoginCredentials): LoginResponse
}
