/*
 * Logs a user in against the ASO service. It normalizes the typed identifier into the form the
 * service expects, builds the authentication body with create() and loginConfig, and POSTs it as
 * JSON. A 200 response is mapped through AsoResponseMapper. Non-200 statuses and transport
 * failures become LoginException through the base execute, which reads error fields from the first
 * entry of the body's "messages" array. connect does nothing and anonymous sessions are
 * unsupported, so only createNaturalSession issues a request.
 */
package app.request2

import android.text.TextUtils
import auth.buildOptions
import auth.buildPasswords
import auth.create
import com.google.gson.Gson
import com.rensatec.component.dm.login.datamanager.model.LoginException
import com.google.gson.JsonParser
import login5.GlobalLoginConfig
import app.login.model.LoginCredentials
import http.HttpResponse
import java.util.Locale
import http.HttpMethod
import auth.model.LoginResponse
import network2.NetworkClient

class AsoLoginStrategy(
    private val networkWorker: NetworkClient,
    private val loginConfig: GlobalLoginConfig
) : BaseLoginStrategy() {

    /**
     * The base extractField looks up both keys inside the first object of the error body's
     * "messages" array, because this class does not override it.
     */
    override val errorCodeKey: String = "error-code"
    override val errorMessageKey: String = "error-message"

    override fun connect() {
        // NO-OP
    }

    /**
     * The exception is thrown as is, not as a LoginException.
     */
    override fun getNaturalSession(): LoginResponse {
        throw UnsupportedOperationException("AnonymousLogin not implemented in ASO services")
    }

    /**
     * Login con credenciales naturales.
     * Usa AuthBuilder para generar el DTO de autenticación.
     */
    override fun createNaturalSession(credentials: LoginCredentials): LoginResponse {
        // getFormattedUserId returns null for a blank username or a wrong control letter, which is
        // refused as invalid credentials before any request is sent.
        val networkRequest = buildRequest(
            requestBody = Gson().toJson(
                create(
                    getFormattedUserId(credentials.username)
                        ?: throw LoginException(type = LoginException.ErrorType.INVALID_CREDENTIALS),
                    credentials.password,
                    loginConfig
                )
            ),
            requestUrl = loginConfig.host + loginConfig.path,
            requestMethod = HttpMethod.POST,
        )
        // A 200 is mapped by AsoResponseMapper. Any other status becomes a LoginException whose
        // type comes from the error code lists in the base class.
        return execute(networkWorker, networkRequest, AsoResponseMapper())
    }

    /**
     * Normaliza el identificador de usuario (NIE, DNI o número de cliente).
     * Devuelve null si está vacío o si la letra de control del NIE/DNI no es válida.
     */
    private fun getFormattedUserId(username: String?): String? {
        // Trimming first means surrounding spaces neither count toward length nor hide the first
        // and last characters from the checks below. TextUtils.isEmpty treats null and "" alike,
        // so both return null.
        val trimmed = username?.trim()
        if (TextUtils.isEmpty(trimmed)) {
            return null
        }
        val id = trimmed!!.uppercase(Locale.getDefault())
        // This default result covers inputs matching no known pattern, NIE or DNI values longer
        // than 10 characters, and any numeric part that fails to parse. For example, "ab12"
        // becomes "0019-AB12".
        val userId = "0019-$id"
        val first = id[0]
        val last = id[id.length - 1]
        try {
            // The NIE path takes at least three characters that start and end with an uppercase
            // letter.
            if (id.length > 2 && first.isUpperCase() && last.isUpperCase() && !first.isDigit() && !last.isDigit()) {
                // NIE: letra inicial, número y letra de control
                if (id.length > 10) {
                    return userId
                }
                val number = id.substring(1, id.length - 1)
                var value = number.toInt()
                // Only these initial letters are accepted, and Y and Z shift the number before the
                // modulo. For example, with "X1234567L", 1234567 % 23 = 19 and table[19] is 'L',
                // so "0019-X1234567L" is returned; any other final letter gives null.
                if ("XJLKMYZR".indexOf(first) >= 0) {
                    if (first == 'Y') {
                        value += 10000000
                    } else if (first == 'Z') {
                        value += 20000000
                    }
                    val index = value % 23
                    if (index >= 0 && index < 24 && "TRWAGMYFPDXBNJZSQVHLCKET"[index] == last) {
                        return "0019-$first$number$last"
                    }
                }
                return null
            }
            // Inputs that failed the NIE test come here if they are a single character or do not
            // end in an uppercase letter. Everything else falls through to the DNI check.
            if (id.length <= 1 || !last.isUpperCase() || last.isDigit()) {
                if (id.all { it.isDigit() } && id.length == 9) {
                    // Número de cliente: se añade el prefijo y el dígito de control
                    id.toInt()
                    // Exactly nine digits get the fixed prefix and a computed check digit. For
                    // example, "000000000" gives the digit sum 27, so the control is 3 and the
                    // result is "4041340000000003".
                    val idClient = StringBuilder("404134$id")
                    val numerical: String = idClient.toString()
                    val len: Int = numerical.length
                    var impares = 0
                    var paresBigger = 0
                    var paresLower = 0
                    var i = 0
                    while (i < len) {
                        val digit = numerical.substring(i, i + 1).toInt()
                        // Digits at odd indexes are added as they are. Digits at even indexes are
                        // doubled, and a doubled value above 9 adds the sum of its two digits (7 →
                        // 14 → 5).
                        if (i % 2 != 0) {
                            impares += digit
                        } else if (digit * 2 > 9) {
                            paresBigger = digit * 2 / 10 + digit * 2 % 10 + paresBigger
                        } else {
                            paresLower += digit * 2
                        }
                        ++i
                    }
                    val supe: Int = impares + paresBigger + paresLower
                    // The check digit brings the total up to a multiple of 10, or is 0 when it
                    // already is one. The result has 16 digits and no "0019-" prefix.
                    return if (supe % 10 > 0) {
                        val control: Int = 10 - supe % 10
                        idClient.append(control).toString()
                    } else {
                        idClient.append(supe % 10).toString()
                    }
                }
                // Seven- or sixteen-digit numbers are sent exactly as typed, without any prefix.
                if (id.all { it.isDigit() } && (id.length == 7 || id.length == 16)) {
                    return id
                }
                return userId
            }
            // DNI: número y letra de control
            if (id.length > 10) {
                return userId
            }
            // The part before the final letter must parse, or the NumberFormatException falls back
            // to the default. For example, with "12345678Z", 12345678 % 23 = 14 and table[14] is
            // 'Z'; one leading zero pads it to ten characters, giving "0019-012345678Z".
            val index = id.substring(0, id.length - 1).toInt() % 23
            if (index >= 0 && index < 23 && "TRWAGMYFPDXBNJZSQVHLCKE"[index] == last) {
                val builder = StringBuilder("0019-")
                repeat(10 - id.length) {
                    builder.append("0")
                }
                return builder.append(id).toString()
            }
            return null
        } catch (e: NumberFormatException) {
            return userId
        }
    }

    class AsoResponseMapper : BaseLoginStrategy.ResponseMapper<HttpResponse, LoginResponse> {
        override fun map(input: HttpResponse): LoginResponse {
            // A body that is not a JSON object throws here, and execute wraps that as a
            // LoginException. Missing fields become empty strings, and the multistep fields are
            // always null.
            val json = JsonParser.parseString(input.body.readText()).asJsonObject
            val userProfile = json?.get("user")?.asJsonObject?.get("person")?.asJsonObject

            return LoginResponse(
                authenticationState = json?.get("authenticationState")?.asString ?: "",
                multistepProcessId = null,
                personId = userProfile?.get("id")?.asString ?: "",
                clientStatus = null
            )
        }
    }
}
