/*
 * Gson-mapped input for OTP generation: token reference, pin, challenge and the JSON type field.
 */
package com.rensatec.ethermobilesdk.renvevel.plugin.param

import androidx.annotation.Keep
import androidx.appcompat.app.g0_2

import com.google.gson.annotations.SerializedName

@Keep
data class GenerateOtpParam(
    @SerializedName("ref_token")
    val refToken: String? = null,
    val pin: String? = null,
    val challenge: String? = null,
    @SerializedName("type")
    val tokenType: String? = null,
) {

    /**
     * Malformed if g0_2.o flags refToken or g0_2.p flags tokenType; pin and challenge are not
     * checked.
     */
    fun isMalformed(): Boolean =
        g0_2.o(refToken) || g0_2.p(tokenType)

}
