/*
 * Adds OTP-style authentication headers to outgoing requests and reads the authentication type
 * header of responses to decide whether a challenge is needed. applyAuthentication maps a code to
 * a SecurityScheme and writes two headers through the shared addHeaders. resolveChallenge and
 * isAuthenticationEmpty both rely on parseAuthTypes, which splits the "authenticationtype"
 * response header on semicolons. requiresChallenge sorts 401 and 403 bodies into Result2 values.
 */
package auth2

import app.response.ApiConfig
import app.response.Response
import app.response.Result2
import app.security2.SecurityScheme
import app.security2.GsonHolder
import app.security2.SecurityType
import app.security2.toSecurityTypes
import com.rensatec.component.ic.security.model.ForbiddenBody
import com.rensatec.component.ic.security.model.NetworkError
import com.rensatec.component.ic.security.model.OtpChallengeError

internal class OtpAuthHandler(
    val securityTypes: List<SecurityScheme>,
    val settings: ApiConfig?
) : SecurityHandler {

    override fun applyAuthentication(authType: String?, token: String?, response: Response) {
        // Maps the authentication type code to its security type
        val type = when (authType) {
            "05" -> SecurityScheme.OTP_SMS
            "33" -> SecurityScheme.OTP_TOKEN
            "131" -> SecurityScheme.SOFT_TOKEN
            "132" -> SecurityScheme.SOFT_TOKEN_CHALLENGE
            "36" -> SecurityScheme.SOFT_TOKEN_CHALLENGE_R2
            "145" -> SecurityScheme.CRONTO_TOKEN
            else -> null
        } ?: return
        // A known code without a token adds nothing; otherwise the data header is the scheme's
        // dataName, "=" and the token, so token "123" gives dataName followed by "=123".
        val data = token ?: return
        addHeaders(
            mapOf(
                "authenticationtype" to type.value,
                "authenticationdata" to "${type.dataName}=$data"
            ),
            response
        )
    }

    /**
     * Hands the parsed types together with every response header to the callback, synchronously.
     */
    override fun resolveChallenge(response: Response, onResolved: (SecurityType) -> Unit) {
        val types = parseAuthTypes(response.headers).toSecurityTypes()
        onResolved(SecurityType.SecurityRequirements(types, response.headers))
    }

    /**
     * True only when settings exist and unauthorizedCode contains the decimal text of type, so 401
     * matches only the string "401".
     */
    override fun hasSecurityType(type: Int): Boolean {
        val types = settings?.unauthorizedCode
        return types?.contains(type.toString()) == true
    }

    /**
     * Empty when the parsed type list comes out empty or the authenticationdata header is missing
     * or blank.
     */
    override fun isAuthenticationEmpty(response: Response): Boolean {
        val types = parseAuthTypes(response.headers).toSecurityTypes()
        val data = response.headers["authenticationdata"]
        return types.isEmpty() || data.isNullOrEmpty()
    }

    /**
     * For 401, Failure when the NetworkError code is "70" or the OtpChallengeError code is
     * "stateChangeGoOn", else Empty; for 403, Success on an empty body or a forbidden code. Any
     * result other than Empty means true, so Failure and Success both require a challenge.
     */
    override fun requiresChallenge(response: Response): Boolean {
        return when (response.code) {
            401 -> {
                val error = GsonHolder.gson.fromJson(response.body, NetworkError::class.java)
                when {
                    error?.errorCode == "70" -> Result2.Failure
                    GsonHolder.gson.fromJson(response.body, OtpChallengeError::class.java)
                        ?.errorCode() == "stateChangeGoOn" -> Result2.Failure
                    else -> Result2.Empty
                }
            }

            403 -> if (response.body.isEmpty()) {
                Result2.Success
            } else {
                val error = GsonHolder.gson.fromJson(response.body, ForbiddenBody::class.java)
                if (error?.hasForbiddenCode() == true)
                    Result2.Success
                else
                    Result2.Empty
            }

            else -> Result2.Empty
        } != Result2.Empty
    }

    private companion object {
        /**
         * A missing header gives an empty list, "a;b" gives ["a", "b"], but an empty header value
         * gives one empty string.
         */
        private fun parseAuthTypes(headers: Map<String, String>): List<String> {
            val types = headers["authenticationtype"]
            return types?.split(";") ?: emptyList()
        }
    }
}
