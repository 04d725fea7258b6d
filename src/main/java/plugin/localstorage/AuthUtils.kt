/*
 * Checks and converts authentication-type names, and sends string results to a ResultSender as a
 * parsed JSONObject or JSONArray when the text holds one, or else as the raw string.
 */
package plugin.localstorage

import com.rensatec.biometrics.authenticator.data.AuthenticationType
import com.rensatec.plugin.localstorage.exception.IllegalAuthenticationType
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import app.plugin.ResultSender

/**
 * True for null, for empty, and for any name other than STRONG, CREDENTIALS and
 * STRONG_CREDENTIALS, so ALL, WEAK and WEAK_CREDENTIALS count as invalid here even though
 * toAuthenticationType accepts them.
 */
internal fun String?.isInvalidAuthType() = isNullOrEmpty() ||
        !(this == AuthenticationType.STRONG.name ||
                this == AuthenticationType.CREDENTIALS.name ||
                this == AuthenticationType.STRONG_CREDENTIALS.name)

internal fun String.parseAndSend(callback: ResultSender) {
    runCatching {
        // Only the first token picks the branch. For "42", nextValue yields a number, which falls
        // to else and sends the string "42".
        when (JSONTokener(this).nextValue()) {
            is JSONObject -> callback.sendResult(0, JSONObject(this))
            is JSONArray -> callback.sendResult(0, JSONArray(this))
            else -> callback.sendResult(0, this)
        }
    }.onFailure {
        // Any exception thrown in the block, from parsing or from sendResult, makes the raw string
        // be sent instead.
        callback.sendResult(0, this)
    }
}

/**
 * The match is exact and case-sensitive, so "strong" or " STRONG" throws
 * IllegalAuthenticationType.
 */
internal fun String.toAuthenticationType() = when (this) {
    "ALL" -> AuthenticationType.ALL
    "CREDENTIALS" -> AuthenticationType.CREDENTIALS
    "STRONG" -> AuthenticationType.STRONG
    "STRONG_CREDENTIALS" -> AuthenticationType.STRONG_CREDENTIALS
    "WEAK_CREDENTIALS" -> AuthenticationType.WEAK_CREDENTIALS
    "WEAK" -> AuthenticationType.WEAK
    else -> throw IllegalAuthenticationType
}
