/*
 * Contract for fetching the device's last known location and reading its altitude, latitude,
 * accuracy and longitude as strings, each wrapped in Result2.
 */
package app.location3

import android.location.Location
import app.result4.Result2

interface GeolocationRepository {

    suspend fun getLastLocation(): Result2<Location>

    fun getAltitude(location: Location?): Result2<String>

    fun getLatitude(location: Location?): Result2<String>

    fun getAccuracy(location: Location?): Result2<String>

    fun getLongitude(location: Location?): Result2<String>

}
