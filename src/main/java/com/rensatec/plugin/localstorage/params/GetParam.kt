/*
 * Holds a key plus secure and volatile flags, and counts as malformed only when the key is null or
 * empty.
 */
package com.rensatec.plugin.localstorage.params

import androidx.annotation.Keep
import validation.InboxParamsBase

@Keep
class GetParam constructor(
    val key: String? = null,
    val secure: Boolean? = false,
    val volatile: Boolean? = false
) : InboxParamsBase {
    override fun isMalformed() = key.isNullOrEmpty()
}
