/*
 * Implements NetworkClient by forwarding each call to a SessionManagement: connecting, reading the
 * current natural session, or creating one from credentials.
 */
package login3

import auth.model.LoginResponse
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import app.login.model.LoginCredentials
import app.network3.NetworkClient
import session.SessionManagement

class LoginRepositoryImpl(val loginDataSource: SessionManagement) :
    NetworkClient {

    /**
     * Nothing here catches, so ConnectionException and NotConnectionAvailable from the data source
     * reach the caller.
     */
    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    override fun connect() {
        loginDataSource.connect()
    }

    override fun getSession(): LoginResponse = loginDataSource.getNaturalSession()

    override fun withConfig(loginDTO: LoginCredentials): LoginResponse {
        return loginDataSource.createNaturalSession(loginDTO)
    }
}
