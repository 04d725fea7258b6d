/*
 * Contract for fetching a configuration payload by id, suspending until a result or HTTP error is
 * available.
 */
package app.configuration2

import app.result5.Result2
import geofencing.error.HttpErrorInfo

interface ConfigurationService {
    suspend fun fetchConfiguration(id: String): Result2<ConfigurationResponsePayload, HttpErrorInfo>
}
