/*
 * Wraps a regex string that is read from the JSON key exceptionRegularExpression.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class CustomerLoginsConfiguration(
    @SerializedName("exceptionRegularExpression")
    val regex: String
)
