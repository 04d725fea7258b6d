/*
 * Holds an API error body as parsed by Gson, mapping hyphenated JSON keys onto nullable fields.
 * Only httpStatus and errorCode can be read from outside, and each stays null when its key is
 * missing from the JSON.
 */
package app.biometric

import com.google.gson.annotations.SerializedName

class ApiError {
    @SerializedName("version")
    private var version: Int? = null

    @SerializedName("severity")
    private var severity: String? = null

    @SerializedName("http-status")
    var httpStatus: Int? = null
        private set

    @SerializedName("error-code")
    var errorCode: String? = null
        private set

    @SerializedName("error-message")
    private var errorMessage: String? = null

    @SerializedName("consumer-request-id")
    private var consumerRequestId: String? = null

    @SerializedName("system-error-code")
    private var systemErrorCode: String? = null

    @SerializedName("system-error-description")
    private var systemErrorDescription: String? = null
}
