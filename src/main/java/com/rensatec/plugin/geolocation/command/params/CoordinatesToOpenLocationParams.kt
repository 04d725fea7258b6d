/*
 * Carries nullable latitude, longitude and length; @Keep stops the shrinker renaming them.
 */
package com.rensatec.plugin.geolocation.command.params

import androidx.annotation.Keep

@Keep
data class CoordinatesToOpenLocationParams(
    val latitude: Double?,
    val longitude: Double?,
    val length: Int?
)
