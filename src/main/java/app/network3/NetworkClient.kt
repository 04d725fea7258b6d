/*
 * Client contract to connect and to get a LoginResponse from the session or from credentials.
 */
package app.network3

import app.login.model.LoginCredentials
import auth.model.LoginResponse
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable

interface NetworkClient {
    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    fun connect()

    fun getSession(): LoginResponse
    fun withConfig(credentials: LoginCredentials): LoginResponse
}
