/*
 * One Gson-parsed error entry; only its code can be read from outside the class.
 */
package app.biometric

import com.google.gson.annotations.SerializedName

class ErrorDetail {
    @SerializedName("type")
    private var type: String? = null

    @SerializedName("code")
    var code: String? = null
        private set

    @SerializedName("message")
    private var message: String? = null
}
