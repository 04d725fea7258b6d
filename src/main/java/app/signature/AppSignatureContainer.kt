/*
 * The Gson root object, holding the signature entries under "apps".
 */
package app.signature

import com.google.gson.annotations.SerializedName

internal data class AppSignatureContainer(
    @SerializedName("apps") val apps: List<AppSignature>
)
