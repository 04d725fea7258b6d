/*
 * Wraps an optional data string, treated as malformed when it is null or empty.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class Base64ToHexParam (
    val data: String? = null
): MalformedCheck {
    override fun isMalformed(): Boolean {
        return data.isNullOrEmpty()
    }
}
