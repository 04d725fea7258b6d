/*
 * Logs in by POSTing the username and password as HTTP Basic credentials to loginConfig.host +
 * path, then reads the user id from data.userId in the 200 response. connect sends a DELETE to the
 * same URL, and anonymous sessions are unsupported. Errors go through the base execute, which
 * reads "code" and "message" from the first entry of the error body's "messages" array.
 */
package app.request2

import android.util.Base64
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import com.google.gson.JsonParser
import login5.JwtLoginConfig
import app.login.model.LoginCredentials
import http.HttpResponse
import http.HttpMethod
import auth.model.LoginResponse
import network2.NetworkClient

class JwtLoginStrategy(
    private val networkWorker: NetworkClient,
    private val loginConfig: JwtLoginConfig
) : BaseLoginStrategy() {

    override val errorCodeKey: String = "code"
    override val errorMessageKey: String = "message"

    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    override fun connect() {
        // The response is ignored, and this call bypasses execute, so network exceptions reach the
        // caller unwrapped, as declared.
        networkWorker.execute(
            buildRequest(
                requestUrl = loginConfig.host + loginConfig.path,
                requestMethod = HttpMethod.DELETE
            )
        )
    }

    override fun getNaturalSession(): LoginResponse {
        throw UnsupportedOperationException("AnonymousLogin not implemented in JWT services")
    }

    /**
     * Login con credenciales naturales.
     * Envía las credenciales en la cabecera Authorization (Basic).
     */
    override fun createNaturalSession(credentials: LoginCredentials): LoginResponse {
        // Passing headers replaces the default Accept and Accept-Language map, and the body stays
        // empty. NO_WRAP keeps the encoded "user:pass" on one line with no trailing newline.
        val networkRequest = buildRequest(
            requestHeaders = hashMapOf(
                "Authorization" to "Basic " + Base64.encodeToString(
                    "${credentials.username}:${credentials.password}".toByteArray(),
                    Base64.NO_WRAP
                )
            ),
            requestUrl = loginConfig.host + loginConfig.path,
            requestMethod = HttpMethod.POST,
        )
        return execute(networkWorker, networkRequest, JwtResponseMapper())
    }

    class JwtResponseMapper : BaseLoginStrategy.ResponseMapper<HttpResponse, LoginResponse> {
        override fun map(input: HttpResponse): LoginResponse {
            // A missing data.userId gives an empty personId.
            val json = JsonParser.parseString(input.body.readText()).asJsonObject
            return LoginResponse(
                authenticationState = null,
                multistepProcessId = null,
                personId = json?.get("data")?.asJsonObject?.get("userId")?.asString ?: "",
                clientStatus = null
            )
        }
    }
}
