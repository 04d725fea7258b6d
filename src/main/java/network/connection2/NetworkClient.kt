package network.connection2

import app.login.model.LoginCredentials
import auth.model.LoginResponse
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable

/**
 * Communicates with the server to get the user auth information.
 */
interface NetworkClient {
    /**
     * connect
     * Obtain the data of authentication and session for the connection.
     * @throws [ConnectionException]
     * @throws [NotConnectionAvailable]
     */
    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    fun connect()

    /**
     * getNaturalSession
     * return a no error session
     */
    fun getNaturalSession(): LoginResponse

    /**
     * createNaturalSession
     * @param loginCredentials are the credentials the user can enter to create a new session
     */
    fun createNaturalSession(loginCredentials: LoginCredentials): LoginResponse
}
