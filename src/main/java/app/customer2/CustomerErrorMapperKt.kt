/*
 * Builds a CustomerException from an HTTP error response by reading its JSON body.
 */
package app.customer2

import com.rensatec.component.dm.customer.data.repository.response.exception.CustomerException
import com.rensatec.network.exceptions.ConnectionException
import http.HttpResponse
import org.json.JSONObject

/**
 * Reads the field from the first entry of the "messages" array and gives null when the array is
 * missing or empty, or when reading throws.
 */
internal fun JSONObject.getFirstMessageField(fieldName: String): String? {
    return runCatching {
        val messages = optJSONArray("messages")
        messages?.optJSONObject(0)?.optString(fieldName)
    }.getOrNull()
}

internal fun HttpResponse.toCustomerException(
    cause: ConnectionException,
): CustomerException {
    // A body that can't be read or isn't JSON gives null, so every field below falls back.
    val bodyJson = runCatching { body.readText()?.let { JSONObject(it) } }.getOrNull()
    val errorCodeVal = bodyJson?.opt("error-code")?.toString()

    // Only "475" is matched. For example, a body of {"error-code":475} yields 475, whose text
    // "475" gives DEVICE_NOT_REGISTER.
    val type = when (errorCodeVal) {
        "475" -> CustomerException.ErrorType.DEVICE_NOT_REGISTER
        else -> CustomerException.ErrorType.UNKNOWN
    }
    // With no code present, errorCode is the text "UNKNOWN".
    return CustomerException(
        errorCode = errorCodeVal ?: CustomerException.ErrorType.UNKNOWN.name,
        message = bodyJson?.opt("error-message")?.toString(),
        errorType = type,
        errorResponse = this,
        cause = cause
    )
}
