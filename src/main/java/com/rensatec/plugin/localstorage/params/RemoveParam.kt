/*
 * Holds a key plus a volatile flag that defaults to false; only a null or empty key is malformed.
 */
package com.rensatec.plugin.localstorage.params

import androidx.annotation.Keep
import validation.InboxParamsBase

@Keep
data class RemoveParam constructor(
    val key: String? = null,
    val volatile: Boolean? = false
) : InboxParamsBase {
    override fun isMalformed() = key.isNullOrEmpty()
}
