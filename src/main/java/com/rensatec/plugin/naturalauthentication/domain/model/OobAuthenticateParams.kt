/*
 * Carries the action, user_id and oob_data strings plus an optional confirmation flag, each bound
 * by Gson to its snake_case JSON key.
 */
package com.rensatec.plugin.naturalauthentication.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OobAuthenticateParams(
    @SerializedName("action")
    val action: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("oob_data")
    val oobData: String,
    @SerializedName("confirmation_required")
    val confirmationRequired: Boolean?
)
