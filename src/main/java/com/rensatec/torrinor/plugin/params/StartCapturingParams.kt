package com.rensatec.torrinor.plugin.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Parameters required to start capturing: the service [baseUrl] and the [accessToken] to use with it.
 */
@Keep
data class StartCapturingParams(
    @SerializedName("baseUrl") val baseUrl: String,
    @SerializedName("accessToken") val accessToken: String
)
