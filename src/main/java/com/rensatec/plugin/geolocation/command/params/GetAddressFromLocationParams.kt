/*
 * Carries latitude and longitude as nullable strings, not the Double used elsewhere.
 */
package com.rensatec.plugin.geolocation.command.params

import androidx.annotation.Keep

@Keep
data class GetAddressFromLocationParams(
    val latitude: String?,
    val longitude: String?
)
