package fido.json

import app.request.AuthenticationResponse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import utils.Mapper

/**
 * Parses an authentication JSON response into [AuthenticationResponse].
 *
 * ## Extracted values
 * | Field                       | JSON path                                                       |
 * |-----------------------------|-----------------------------------------------------------------|
 * | [AuthenticationResponse.id]                 | `multistepProcessId`                             |
 * | [AuthenticationResponse.message]            | `authenticationResponse.authenticationData[id="message"][0]` |
 * | [AuthenticationResponse.lifetime]           | `authenticationResponse.authenticationData[id="lifeTime"][0]` |
 *
 * Missing values become empty strings; a missing or non-numeric lifetime becomes `0`.
 */
class AuthResponseParser : Mapper<String, AuthenticationResponse> {

    /**
     * Parses [input] JSON and extracts the [AuthenticationResponse] from it.
     */
    override fun map(input: String): AuthenticationResponse {
        // The input must be a JSON object; any other top-level value makes this throw, not return
        // empty fields.
        val root = JsonParser.parseString(input).asJsonObject
        return AuthenticationResponse(
            id = extractMultistepProcessId(root),
            message = findAuthenticationDataById(root, "message"),
            lifetime = findAuthenticationDataById(root, "lifeTime").toLongOrNull() ?: 0L
        )
    }

    /**
     * An absent multistepProcessId key yields an empty string.
     */
    private fun extractMultistepProcessId(root: JsonObject): String =
        root.let { it.get("multistepProcessId")?.asString.orEmpty() }

    /**
     * Shared lookup, so it can be used without a parser instance.
     */
    companion object {
        /**
         * Generic lookup: finds the first entry in the
         * `authenticationResponse.authenticationData` array whose
         * `idAuthenticationData` matches [id] and returns its first
         * `authenticationData` value.
         *
         * @param json The full root JSON object.
         * @param id   The `idAuthenticationData` to look for (e.g. `"message"`, `"lifeTime"`).
         * @return The first `authenticationData` value, or empty if not found.
         */
        fun findAuthenticationDataById(json: JsonObject, id: String): String =
            json.get("authenticationResponse")?.asJsonObject
                ?.get("authenticationData")?.asJsonArray
                ?.firstOrNull { it.asJsonObject.get("idAuthenticationData")?.asString == id }
                ?.let { it.asJsonObject.get("authenticationData")?.asJsonArray?.firstOrNull()?.asString }
                .orEmpty()
    }
}
