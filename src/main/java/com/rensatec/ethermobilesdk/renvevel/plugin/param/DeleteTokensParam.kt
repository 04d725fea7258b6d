/*
 * Holds one optional auth_prefix field, mapped by Gson, with no validation method.
 */
package com.rensatec.ethermobilesdk.renvevel.plugin.param

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeleteTokensParam(
    @SerializedName("auth_prefix")
    val authPrefix: String? = null,
)
