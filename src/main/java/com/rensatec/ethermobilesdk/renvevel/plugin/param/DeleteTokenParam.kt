/*
 * Gson-mapped input for deleting a token, chosen by ref_token or prefix_filter.
 */
package com.rensatec.ethermobilesdk.renvevel.plugin.param

import androidx.annotation.Keep
import androidx.appcompat.app.g0_2

import com.google.gson.annotations.SerializedName

@Keep
data class DeleteTokenParam(
    @SerializedName("ref_token")
    val refToken: String? = null,
    @SerializedName("prefix_filter")
    val prefixFilter: String? = null,
) {

    /**
     * True only when g0_2.o flags both fields; one flagged field alone does not make it malformed.
     */
    fun isMalformed(): Boolean =
        g0_2.o(refToken) && g0_2.o(prefixFilter)

}
