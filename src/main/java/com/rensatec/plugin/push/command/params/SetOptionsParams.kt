/*
 * Pairs a nullable service id with a nullable map of options.
 */
package com.rensatec.plugin.push.command.params

import androidx.annotation.Keep

@Keep
data class SetOptionsParams(
    val serviceId: String?,
    val options: Map<String, Any>?
)
