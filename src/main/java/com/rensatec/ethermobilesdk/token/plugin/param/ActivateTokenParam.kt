/*
 * Carries token activation input read from JSON, and reports it as malformed when any field is
 * missing.
 */
package com.rensatec.ethermobilesdk.token.plugin.param

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import ocra.OcraSuiteParam

import java.util.Calendar

@Keep
data class ActivateTokenParam(

    @SerializedName("tokenId")
    var tokenId: String? = null,

    @SerializedName("data")
    val data: String? = null,

    @SerializedName("configuration")
    val configuration: String? = null,

    @SerializedName("seed")
    val seed: String? = null,

    @SerializedName("timestamp")
    val timestamp: Long? = Calendar.getInstance().timeInMillis

) : OcraSuiteParam {

    /**
     * Any null, empty or whitespace-only string, or a null timestamp, makes the request malformed.
     * The timestamp defaults to the current epoch milliseconds when not given.
     */
    override fun isMalformed(): Boolean = tokenId.isNullOrBlank() ||
            data.isNullOrBlank() ||
            configuration.isNullOrBlank() ||
            seed.isNullOrBlank() ||
            timestamp == null
}
