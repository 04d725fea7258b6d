/*
 * Only data is validated, with null or empty meaning malformed; urlSafe has no default and is
 * never checked.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class HexToBase64Param (
    val data: String? = null,
    val urlSafe: Boolean?
): MalformedCheck {
    override fun isMalformed(): Boolean {
        return data.isNullOrEmpty()
    }
}
