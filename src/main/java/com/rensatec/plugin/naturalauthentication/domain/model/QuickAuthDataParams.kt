/*
 * Holds user_id and tenant; tenant has no annotation, so Gson uses the key tenant.
 */
package com.rensatec.plugin.naturalauthentication.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuickAuthDataParams(
    @SerializedName("user_id")
    val userId: String,
    val tenant: String,
)
