/*
 * Gson-mapped input that names a token by ref_token and gives it a name.
 */
package com.rensatec.ethermobilesdk.renvevel.plugin.param

import androidx.annotation.Keep
import androidx.appcompat.app.g0_2

import com.google.gson.annotations.SerializedName

@Keep
data class SetTokenDescriptionParam(
    @SerializedName("ref_token")
    val refToken: String? = null,
    val name: String? = null,
) {

    /**
     * Both fields must pass g0_2.o; if either is flagged, the input is malformed.
     */
    fun isMalformed(): Boolean =
        g0_2.o(refToken) || g0_2.o(name)

}
