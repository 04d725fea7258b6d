/*
 * Holds four non-null location readings, with accuracy as Float rather than Double, as an
 * ActionBase subtype.
 */
package com.rensatec.plugin.geolocation.command.response

import androidx.annotation.Keep
import actions.ActionBase

@Keep
data class LocationPayload(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val accuracy: Float
) : ActionBase()
