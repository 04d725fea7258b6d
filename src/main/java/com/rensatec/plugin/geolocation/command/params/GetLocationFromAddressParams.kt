/*
 * Wraps one nullable address string, so callers must handle its absence.
 */
package com.rensatec.plugin.geolocation.command.params

import androidx.annotation.Keep

@Keep
data class GetLocationFromAddressParams(
    val address: String?
)
