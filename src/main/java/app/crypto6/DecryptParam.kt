/*
 * Gson payload for decryption: a value plus its format string.
 */
package app.crypto6

import com.google.gson.annotations.SerializedName

data class DecryptParam(
    @SerializedName("value")
    val value: String,
    @SerializedName("format")
    val format: String
)
