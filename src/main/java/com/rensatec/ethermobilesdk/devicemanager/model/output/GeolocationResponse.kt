/*
 * Reports accuracy, altitude, latitude and longitude as Strings, each in its own Result2 rather
 * than one Result2 for the whole location.
 */
package com.rensatec.ethermobilesdk.devicemanager.model.output

import androidx.annotation.Keep
import app.result4.Result2

@Keep
data class GeolocationResponse internal constructor(
    val accuracy: Result2<String>,
    val altitude: Result2<String>,
    val latitude: Result2<String>,
    val longitude: Result2<String>
)
