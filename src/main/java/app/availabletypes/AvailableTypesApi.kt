/*
 * Declares a suspending fetch of available types through a proxy URL, which yields either the
 * payload or HTTP error info.
 */
package app.availabletypes

import app.result5.Result2
import geofencing.error.HttpErrorInfo

interface AvailableTypesApi {
    suspend fun fetchAvailableTypes(proxyUrl: String): Result2<AvailableTypesResponsePayload, HttpErrorInfo>
}
