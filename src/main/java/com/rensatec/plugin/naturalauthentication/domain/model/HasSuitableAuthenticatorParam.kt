/*
 * Carries the list of aaids that Gson reads from the JSON array under aaids.
 */
package com.rensatec.plugin.naturalauthentication.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HasSuitableAuthenticatorParam(
    @SerializedName("aaids")
    val aaids: List<String>,
)
