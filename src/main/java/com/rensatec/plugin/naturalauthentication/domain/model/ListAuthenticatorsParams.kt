/*
 * Holds the single user_id string that Gson reads from the request JSON.
 */
package com.rensatec.plugin.naturalauthentication.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ListAuthenticatorsParams(
    @SerializedName("user_id")
    val userId: String,
)
