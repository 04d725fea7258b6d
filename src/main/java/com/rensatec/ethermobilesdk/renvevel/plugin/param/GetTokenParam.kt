/*
 * Gson-mapped request that names one token by ref_token.
 */
package com.rensatec.ethermobilesdk.renvevel.plugin.param

import androidx.annotation.Keep
import androidx.appcompat.app.g0_2

import com.google.gson.annotations.SerializedName

@Keep
data class GetTokenParam(
    @SerializedName("ref_token")
    val refToken: String? = null,
) {

    /**
     * Malformed exactly when g0_2.o flags refToken, its only field.
     */
    fun isMalformed(): Boolean =
        g0_2.o(refToken)

}
