/*
 * Wraps a user id, read from JSON, for client creation.
 */
package com.rensatec.ethermobilesdk.token.plugin.param

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import ocra.OcraSuiteParam

@Keep
data class CreateClientParam(
    @SerializedName("userId")
    val userId: String? = null
) : OcraSuiteParam {

    /**
     * Only a null or empty id fails here, so a whitespace-only id passes, unlike the blank checks
     * elsewhere.
     */
    override fun isMalformed(): Boolean = userId.isNullOrEmpty()

}
