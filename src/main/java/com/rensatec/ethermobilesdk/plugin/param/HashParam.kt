/*
 * Holds alg and data strings; either being null or empty makes isMalformed return true.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class HashParam (
    val alg: String? = null,
    val data: String? = null
): MalformedCheck {
    override fun isMalformed(): Boolean {
        return alg.isNullOrEmpty() || data.isNullOrEmpty()
    }
}
