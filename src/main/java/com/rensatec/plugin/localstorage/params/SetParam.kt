/*
 * Holds a key, a Gson JsonElement value and secure and volatile flags; only a null or empty key is
 * malformed, so a null value still passes.
 */
package com.rensatec.plugin.localstorage.params

import androidx.annotation.Keep
import com.google.gson.JsonElement
import validation.InboxParamsBase

@Keep
class SetParam constructor(
    val key: String? = null,
    val secure: Boolean? = false,
    val value: JsonElement?,
    val volatile: Boolean? = false
) : InboxParamsBase {
    override fun isMalformed() = key.isNullOrEmpty()
}
