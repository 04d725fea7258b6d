/*
 * Carries only a key, and counts as malformed when that key is null or empty.
 */
package com.rensatec.plugin.localstorage.params

import androidx.annotation.Keep
import validation.InboxParamsBase

@Keep
data class InvalidateSecureKeyParam constructor(
    val key: String? = null
) : InboxParamsBase {
    override fun isMalformed() = key.isNullOrEmpty()
}
