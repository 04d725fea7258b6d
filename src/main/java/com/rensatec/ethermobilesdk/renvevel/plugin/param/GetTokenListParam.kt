/*
 * Gson-mapped filter that holds only the JSON type field.
 */
package com.rensatec.ethermobilesdk.renvevel.plugin.param

import androidx.annotation.Keep
import androidx.appcompat.app.g0_2

import com.google.gson.annotations.SerializedName

@Keep
data class GetTokenListParam(
    @SerializedName("type")
    val tokenType: String? = null,
) {

    /**
     * Applies the same g0_2.p check that GenerateOtpParam applies to its type.
     */
    fun isMalformed(): Boolean =
        g0_2.p(tokenType)

}
