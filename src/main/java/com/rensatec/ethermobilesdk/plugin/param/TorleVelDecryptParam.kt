/*
 * Holds mutable data and an asHexEncoded flag defaulting to false; only null or empty data is
 * malformed.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class TorleVelDecryptParam(
    var data: String? = null,
    val asHexEncoded: Boolean? = false
): MalformedCheck {
    override fun isMalformed(): Boolean {
        return data.isNullOrEmpty()
    }
}
