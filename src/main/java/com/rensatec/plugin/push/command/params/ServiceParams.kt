/*
 * Holds one nullable service id for commands aimed at a service.
 */
package com.rensatec.plugin.push.command.params

import androidx.annotation.Keep

@Keep
data class ServiceParams(
    val serviceId: String?
)
