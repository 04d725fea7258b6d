package app.request2

import com.rensatec.component.dm.login.datamanager.model.LoginException
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.model.request.MutableNetworkRequest
import http.HttpResponse
import java.util.Locale
import http.HttpMethod
import auth.model.LoginResponse
import network2.NetworkClient
import org.json.JSONObject
import session.SessionManagement

// Cada estrategia mantiene referencia al cliente de red y a su configuración
// y ejecuta peticiones mediante execute()
abstract class BaseLoginStrategy : SessionManagement {

    // Clave del objeto JSON que contiene el código de error y mensaje de error
    abstract val errorCodeKey: String
    abstract val errorMessageKey: String

    // Valores de error de autenticación agrupados por tipo de error
    val invalidCredentialCodes = listOf("11", "74", "160", "161")
    val blockedUserCodes = listOf("162", "164")
    val expiredCodes = listOf("163", "165")
    val unauthorizedCodes = listOf("70")
    val notAllowedCodes = listOf("27")

    /**
     * Mapea una respuesta de red a un [LoginResponse] genérico.
     */
    interface ResponseMapper<I, O> {
        fun map(input: HttpResponse): LoginResponse
    }

    /**
     * Construye la petición HTTP a partir de la URL, el cuerpo, las cabeceras y el método.
     */
    fun buildRequest(
        requestUrl: String,
        requestBody: String = "",
        requestHeaders : HashMap<String, String> = hashMapOf(
            "Accept" to "application/json",
            "Accept-Language" to Locale.getDefault().language,
        ),
        requestMethod: HttpMethod = HttpMethod.GET,
    ): MutableNetworkRequest =
        MutableNetworkRequest().also(JsonBodyRequestConfigurer(
            requestMethod, requestUrl, requestBody, requestHeaders
        ))

    // Ejecuta la petición y convierte cualquier fallo en un LoginException
    fun execute(networkWorker: NetworkClient, networkRequest: MutableNetworkRequest, mapper: ResponseMapper<HttpResponse, LoginResponse>): LoginResponse {
        // A non-200 answer is thrown as a LoginException inside this try, so the catch below must
        // rethrow LoginException untouched rather than wrap it again.
        return try {
            val response = networkWorker.execute(networkRequest)
            if (response.code == 200) {
                mapper.map(response)
            } else {
                throw buildLoginException(response, errorCodeKey, errorMessageKey, null)
            }
        } catch (throwable: Throwable) {
            // ConnectionException carries the failed response in details, so its error body is
            // parsed like a non-200 answer. Anything else, including a mapper failure, becomes a
            // generic LoginException.
            when (throwable) {
                is LoginException -> throw throwable
                is ConnectionException -> throw buildLoginException(throwable.details, errorCodeKey, errorMessageKey, throwable)
                else -> throw LoginException(throwable)
            }
        }
    }

    /**
     * Helper genérico para construir un LoginException a partir de una HttpResponse y claves específicas.
     */
    fun buildLoginException(response: HttpResponse?, codeKey: String, messageKey: String, cause: Exception?): LoginException {
        val httpCode = response?.code
        val bodyString = response?.body?.readText()
        // A missing response or body leaves every field null. A body that is not a JSON object
        // makes JSONObject throw.
        val bodyJson = bodyString?.let { JSONObject(it) }

        // Codes may arrive as JSON strings or numbers, and both are compared as strings. A missing
        // code falls back to "unknown-error-exception", which maps to ErrorType.UNKNOWN.
        val errorCode = bodyJson?.let {
            when (val code = extractField(it, codeKey)) {
                is String -> code
                is Number -> code.toString()
                else -> null
            }
        } ?: "unknown-error-exception"

        val errorMessage = bodyJson?.let {
            when (val message = extractField(it, messageKey)) {
                is String -> message
                is Number -> message.toString()
                else -> null
            }
        }

        return LoginException(
            code = errorCode,
            statusCode = httpCode,
            cause = cause,
            exceptionMessage = errorMessage,
            type = when (errorCode) {
                in invalidCredentialCodes -> LoginException.ErrorType.INVALID_CREDENTIALS
                in blockedUserCodes -> LoginException.ErrorType.BLOCKED_USER
                in expiredCodes -> LoginException.ErrorType.EXPIRED_CREDENTIALS
                in unauthorizedCodes -> LoginException.ErrorType.UNAUTHORIZED_ACCESS
                in notAllowedCodes -> LoginException.ErrorType.NOT_ALLOWED_CREDENTIALS
                else -> LoginException.ErrorType.UNKNOWN
            }
        )
    }

    /**
     * By default the code and message come from the first entry of the "messages" array.
     * Subclasses whose errors sit at the top level override this.
     */
    open fun extractField(jsonObject: JSONObject, fieldName: String): Any? {
        return jsonObject.optJSONArray("messages")?.optJSONObject(0)?.opt(fieldName)
    }
}
