/*
 * Carries eight nullable strings, each one read from or written to the JSON key named in its Gson
 * SerializedName annotation rather than the property name.
 */
package com.rensatec.meltatec.data.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys exactly, so applicationId binds only to the key containing the space,
 * "Application Id".
 */
@Keep
data class InitParam(
        @SerializedName("ApiUrl")
        val apiUrl: String?,

        @SerializedName("Action")
        val action: String?,

        @SerializedName("UUID")
        val uniqueId: String?,

        @SerializedName("CustomerSessionID")
        val customerSessionId: String?,

        @SerializedName("Solution")
        val solution: String?,

        @SerializedName("Brand")
        val brand: String?,

        @SerializedName("Application Id")
        val applicationId: String?,

        @SerializedName("CustomerId")
        val cid: String?
)
