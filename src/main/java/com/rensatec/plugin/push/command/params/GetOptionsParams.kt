/*
 * Carries the optional service id for a get-options command.
 */
package com.rensatec.plugin.push.command.params

import androidx.annotation.Keep

@Keep
data class GetOptionsParams(
    val serviceId: String?
)
