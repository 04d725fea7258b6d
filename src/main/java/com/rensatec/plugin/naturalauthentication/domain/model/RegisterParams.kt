/*
 * Carries a user id, an action and a confirmation flag under snake_case JSON keys.
 */
package com.rensatec.plugin.naturalauthentication.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RegisterParams(
        @SerializedName("user_id") val userId: String,
        @SerializedName("action") val action: String,
        @SerializedName("confirmation_required") val confirmationRequired: Boolean?
)
