/*
 * Map request parameters: a URI, optional coordinates and name, and a zoom defaulting to 100.
 */
package com.rensatec.actionlauncher.plugin.params

import androidx.annotation.Keep

@Keep
data class MapsParams(
    val uriString: String,
    val latitude: Double?,
    val longitude: Double?,
    val zoom: Int = 100,
    val name: String?
)
