/*
 * A Gson-mapped pairing of an application id with its SHA-256 fingerprint.
 */
package app.signature

import com.google.gson.annotations.SerializedName

internal data class AppSignature(
    @SerializedName("applicationId") val applicationId: String,
    @SerializedName("sha256") val sha256: String
)
