/*
 * Two nullable flags, sync and volatile, each defaulting to false, with no validation.
 */
package com.rensatec.plugin.localstorage.params

import androidx.annotation.Keep

@Keep
class ClearParam constructor(
    val sync: Boolean? = false,
    val volatile: Boolean? = false
)
