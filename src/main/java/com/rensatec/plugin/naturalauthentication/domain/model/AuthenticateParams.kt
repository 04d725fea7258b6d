/*
 * Gson fills these fields from snake_case JSON keys, and because confirmation_required is
 * nullable, an absent key yields null.
 */
package com.rensatec.plugin.naturalauthentication.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthenticateParams(
    @SerializedName("action")
    val action: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("confirmation_required")
    val confirmationRequired: Boolean?
)
