/*
 * Carries data with an optional key tag and a hex-encoding flag for an encryption request.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.validation.MalformedCheck

@Keep
data class TorleVelEncryptFromConfigParam(
        var data: String? = null,

        @SerializedName("key_tag")
        var keyTag: String? = null,

        val isHexEncoded: Boolean? = false
) : MalformedCheck {

    override fun isMalformed(): Boolean {
        return data.isNullOrEmpty()
    }

}
