/*
 * Holds alg, key and data strings; isMalformed returns true if any one of the three is null or
 * empty.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class HmacParam (
    val alg: String? = null,
    val key: String? = null,
    val data: String? = null
): MalformedCheck {
    override fun isMalformed(): Boolean {
        return alg.isNullOrEmpty() || key.isNullOrEmpty() || data.isNullOrEmpty()
    }
}
