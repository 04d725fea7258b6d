/*
 * Gson encryption payload: value plus a nullable key tag, sent as key_tag.
 */
package app.crypto6

import com.google.gson.annotations.SerializedName

data class EncryptParam(
    @SerializedName("value")
    val value: String,
    @SerializedName("key_tag")
    val keyTag: String?
)
