/*
 * A Gson-parsed list of error details under the messages key; entries may be null.
 */
package app.biometric

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("messages")
    var messages: MutableList<ErrorDetail?>? = null
        private set
}
