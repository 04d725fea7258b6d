/*
 * Runs both anonymous and credentialed logins against one endpoint, loginConfig.host + path. Each
 * POSTs a Gson-serialized body and maps a 200 response with MultistepResponseMapper, which also
 * returns the multistep process id and client status. connect sends a DELETE to the same URL
 * without going through execute. Because extractField is overridden, error bodies are read at
 * their top level under "error-code" and "error-message".
 */
package app.request2

import auth.buildOptions
import auth.buildPasswords
import auth.create
import com.rensatec.component.dm.login.datamanager.model.LoginException
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import com.google.gson.Gson
import com.google.gson.JsonParser
import login5.GlobalLoginConfig
import app.login.model.LoginCredentials
import app.auth3.GrantingTicketDTO
import http.HttpResponse
import http.HttpMethod
import auth.model.LoginResponse
import network2.NetworkClient
import org.json.JSONObject

class MultistepLoginStrategy(
    private val networkWorker: NetworkClient,
    private val loginConfig: GlobalLoginConfig
) : BaseLoginStrategy() {

    override val errorCodeKey: String = "error-code"
    override val errorMessageKey: String = "error-message"

    @Throws(ConnectionException::class, NotConnectionAvailable::class)
    override fun connect() {
        // The response is ignored, and exceptions are not wrapped into LoginException.
        networkWorker.execute(
            buildRequest(
                requestUrl = loginConfig.host + loginConfig.path,
                requestMethod = HttpMethod.DELETE
            )
        )
    }

    @Throws(LoginException::class)
    override fun getNaturalSession(): LoginResponse {
        // The anonymous body uses anonymousConsumerId as both user and consumer id and builds
        // authenticationData from an empty password. buildOptions sits outside the try, so any
        // exception it throws skips the fallback and surfaces before a request is sent.
        val networkRequest = buildRequest(
            requestBody = Gson().toJson(
                GrantingTicketDTO(
                    authentication = try {
                        GrantingTicketDTO.Authentication(null).apply {
                            userID = loginConfig.anonymousConsumerId
                            consumerID = loginConfig.anonymousConsumerId
                            authenticationType = loginConfig.anonymousAuthenticationType
                            authenticationData = buildPasswords("", loginConfig)
                        }
                    } catch (e: NoSuchElementException) {
                        // La configuración no define los datos de acceso anónimo
                        GrantingTicketDTO.Authentication(null)
                    },
                    backendUserRequest = buildOptions("", loginConfig)
                )
            ),
            requestUrl = loginConfig.host + loginConfig.path,
            requestMethod = HttpMethod.POST,
        )
        return execute(networkWorker, networkRequest, MultistepResponseMapper())
    }

    /**
     * Login con credenciales naturales.
     * Usa AuthBuilder para generar el DTO de autenticación.
     */
    @Throws(LoginException::class)
    override fun createNaturalSession(credentials: LoginCredentials): LoginResponse {
        // The username is sent as typed, with none of the normalization AsoLoginStrategy applies.
        val networkRequest = buildRequest(
            requestBody = Gson().toJson(
                create(
                    credentials.username,
                    credentials.password,
                    loginConfig
                )
            ),
            requestUrl = loginConfig.host + loginConfig.path,
            requestMethod = HttpMethod.POST,
        )
        return execute(networkWorker, networkRequest, MultistepResponseMapper())
    }

    /**
     * For example, {"error-code": 162} yields the Number 162, which buildLoginException turns into
     * "162" and then BLOCKED_USER.
     */
    override fun extractField(jsonObject: JSONObject, fieldName: String): Any? {
        return jsonObject.opt(fieldName)
    }

    class MultistepResponseMapper : BaseLoginStrategy.ResponseMapper<HttpResponse, LoginResponse> {
        override fun map(input: HttpResponse): LoginResponse {
            // Each missing field, including an absent authenticationResponse or
            // backendUserResponse object, becomes an empty string rather than null.
            val json = JsonParser.parseString(input.body.readText()).asJsonObject
            return LoginResponse(
                authenticationState = json?.get("authenticationResponse")?.asJsonObject?.get("authenticationState")?.asString ?: "",
                multistepProcessId = json?.get("multistepProcessId")?.asString ?: "",
                personId = json?.get("backendUserResponse")?.asJsonObject?.get("clientId")?.asString ?: "",
                clientStatus = json?.get("backendUserResponse")?.asJsonObject?.get("clientStatus")?.asString ?: ""
            )
        }
    }
}
