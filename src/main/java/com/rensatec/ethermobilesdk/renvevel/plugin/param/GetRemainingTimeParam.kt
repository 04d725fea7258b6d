/*
 * Gson-mapped request that names a token by ref_token, with an optional type.
 */
package com.rensatec.ethermobilesdk.renvevel.plugin.param

import androidx.annotation.Keep
import androidx.appcompat.app.g0_2

import com.google.gson.annotations.SerializedName

@Keep
data class GetRemainingTimeParam(
    @SerializedName("ref_token")
    val refToken: String? = null,
    @SerializedName("type")
    val tokenType: String? = null,
) {

    /**
     * Only refToken is checked; tokenType passes as given, while GenerateOtpParam also checks its
     * type.
     */
    fun isMalformed(): Boolean =
        g0_2.o(refToken)

}
