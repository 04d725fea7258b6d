/*
 * Carries data, modulus and key index for an encryption request, with a hex flag.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.validation.MalformedCheck

@Keep
data class TorleVelEncryptParam(
    var data: String? = null,

    var modulus: String? = null,

    @SerializedName("key_index")
    var keyIndex: String? = null,

    val isHexEncoded: Boolean? = false
): MalformedCheck {

    override fun isMalformed(): Boolean {
        // Only isHexEncoded may be absent.
        return data.isNullOrEmpty() || modulus.isNullOrEmpty() || keyIndex.isNullOrEmpty()
    }
}
