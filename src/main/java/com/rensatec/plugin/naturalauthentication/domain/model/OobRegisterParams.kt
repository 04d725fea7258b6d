/*
 * Holds three string arguments and a nullable confirmation flag, which stays null when its key is
 * absent, all read by Gson from snake_case keys.
 */
package com.rensatec.plugin.naturalauthentication.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OobRegisterParams(
    @SerializedName("action")
    val action: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("oob_data")
    val oobData: String,
    @SerializedName("confirmation_required")
    val confirmationRequired: Boolean?
)
