/*
 * Sends a process information payload to the backend as a JSON POST carrying a bearer token. The
 * outcome comes back as Result2: Unit on success or HttpErrorInfo on failure. Serialization and
 * the call both run on Dispatchers.IO, and performRequest executes the built request with the
 * injected OkHttpClient.
 */
package processinformation

import app.auth.addBearerToken
import app.processinfo.ProcessInformationRequestPayload
import app.processinfo.ProcessInformationService
import app.result5.Result2
import geofencing.error.HttpErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.errors.performRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class ProcessInformationRequest(
    private val baseUrl: String,
    private val client: OkHttpClient,
    private val jsonClient: Json,
) : ProcessInformationService {
    override suspend fun send(
        token: String,
        payload: ProcessInformationRequestPayload
    ): Result2<Unit, HttpErrorInfo> = withContext(Dispatchers.IO) {
        val jsonPayload = jsonClient.encodeToString(payload)

        val requestBody = jsonPayload.toRequestBody("application/json; charset=utf-8".toMediaType())

        val builder = Request.Builder()
        // baseUrl is joined with a literal slash, so a value that already ends in a slash produces
        // a doubled slash before api.
        builder.url("$baseUrl/api/v2/process/information")
        builder.addBearerToken(token)
        builder.header("Content-Type", "application/json")
        builder.post(requestBody)

        builder.build().performRequest(client, 3)
    }
}
