/*
 * Wraps one nullable code string; @Keep keeps its property name intact.
 */
package com.rensatec.plugin.geolocation.command.params

import androidx.annotation.Keep

@Keep
data class OpenLocationToCoordinatesParams(
    val openLocationCode: String?
)
