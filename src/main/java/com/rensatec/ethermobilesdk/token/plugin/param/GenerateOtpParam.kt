/*
 * Carries OTP generation input, requiring a token id and an action from a fixed set.
 */
package com.rensatec.ethermobilesdk.token.plugin.param

import androidx.annotation.Keep

import analytics.AnalyticsDefinition

import com.google.gson.annotations.SerializedName

import ocra.OcraSuiteParam

@Keep
data class GenerateOtpParam(

    @SerializedName("action")
    val action: String? = null,

    @SerializedName("tokenId")
    val tokenId: String? = null,

    @SerializedName("challenge")
    val challenge: String? = null,

    @SerializedName("nextWindow")
    val nextWindow: Boolean = false

) : OcraSuiteParam {

    /**
     * challenge and nextWindow are not checked, so a null challenge still passes.
     */
    override fun isMalformed(): Boolean = tokenId.isNullOrBlank() || !isValidAction()

    /**
     * Matches action case-sensitively against each DocumentSerializer constant name, and a null
     * action matches none.
     */
    private fun isValidAction() = AnalyticsDefinition.DocumentSerializer.values().any{ it.name == action }
}
