/*
 * Wraps a token id, read from JSON, for token deletion.
 */
package com.rensatec.ethermobilesdk.token.plugin.param

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import ocra.OcraSuiteParam

@Keep
data class DeleteTokenParam(
    @SerializedName("tokenId")
    val tokenId: String? = null
) : OcraSuiteParam {

    /**
     * Malformed when the id is null, empty or whitespace only.
     */
    override fun isMalformed(): Boolean = tokenId.isNullOrBlank()

}
