/*
 * Carries activation form input read from JSON, where authCode, tokenId and deviceId are required.
 */
package com.rensatec.ethermobilesdk.token.plugin.param

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import ocra.OcraSuiteParam

@Keep
data class GenerateActivationFormParam(

    @SerializedName("authCode")
    val authCode: String? = null,

    @SerializedName("tokenId")
    val tokenId: String? = null,

    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("protocolVersion")
    val protocolVersion: String? = "1.0",

    ) : OcraSuiteParam {

    /**
     * protocolVersion is not checked here and defaults to "1.0" when not given.
     */
    override fun isMalformed(): Boolean = authCode.isNullOrBlank() ||
            tokenId.isNullOrBlank() ||
            deviceId.isNullOrBlank()
}
