/*
 * Request body for an init call. Gson writes each private field under the key in its
 * SerializedName, so uniqueId goes out as "UUID" and applicationId as "Application Id".
 */
package app.initcall

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class InitCallBody(
    @SerializedName("Action")
    private val action: String?,
    @SerializedName("UUID")
    private val uniqueId: String?,
    @SerializedName("CustomerSessionID")
    private val customerSessionId: String?,
    @SerializedName("Solution")
    private val solution: String?,
    @SerializedName("Brand")
    private val brand: String?,
    @SerializedName("CustomerId")
    private val customerId: String?,
    @SerializedName("Application Id")
    private val applicationId: String?,
)
