/*
 * Posts a ProcessCompleteRequest as JSON to /api/v2/process/complete under baseUrl, authorised
 * with the bearer token. The body is serialized with the injected Json instance and the work runs
 * on the IO dispatcher. CallExecutor.performRequest executes the built request and produces the
 * Result2 of Unit or HttpErrorInfo.
 */
package communication2

import app.auth.addBearerToken
import app.result5.Result2
import geofencing.error.HttpErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.errors.CallExecutor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class ProcessCompleteUploader(
    private val baseUrl: String,
    private val client: OkHttpClient,
    private val jsonClient: Json
) : RequestSender {

    override suspend fun send(
        token: String,
        request: ProcessCompleteRequest
    ): Result2<Unit, HttpErrorInfo> = withContext(Dispatchers.IO) {
        val json = jsonClient.encodeToString(request)
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        val requestBuilder = Request.Builder()
            .url("$baseUrl/api/v2/process/complete")
            .addBearerToken(token)
            .header("Content-Type", "application/json")
            .post(requestBody)
        CallExecutor.performRequest(requestBuilder.build(), client, 3)
    }
}
