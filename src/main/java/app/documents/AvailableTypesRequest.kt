/*
 * Fetches the available document types over HTTP on the IO dispatcher and returns a Result2
 * instead of throwing when the call or decoding fails. The GET carries the bearer token and a
 * connection-close header. A 2xx body is decoded with the injected Json, a non-2xx response is
 * turned into an error by CallExecutor.errorFrom, and an exception while executing the call
 * becomes an error with status -1.
 */
package app.documents

import app.auth.addBearerToken
import app.auth.addConnectionClose
import app.availabletypes.AvailableTypesApi
import app.availabletypes.AvailableTypesResponsePayload
import app.result5.Err
import app.result5.Ok
import app.result5.Result2
import geofencing.error.HttpErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import network.errors.CallExecutor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * OkHttp implementation of [AvailableTypesApi].
 *
 * Sends a GET to `{baseUrl}/api/v2/document/available-types`.
 */
class AvailableTypesRequest(
    val baseUrl: String,
    val client: OkHttpClient,
    val jsonClient: Json,
) : AvailableTypesApi {

    override suspend fun fetchAvailableTypes(
        token: String,
    ): Result2<AvailableTypesResponsePayload, HttpErrorInfo> = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url("$baseUrl/api/v2/document/available-types".toHttpUrl())
            .addConnectionClose()
            .addBearerToken(token)
            .get()
            .build()

        try {
            // use closes the response when the block ends, even if decoding throws.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    try {
                        // A null body fails requireNotNull and, like malformed JSON, lands in the
                        // catch below, which keeps the real HTTP status.
                        val data = jsonClient.decodeFromString<AvailableTypesResponsePayload>(
                            requireNotNull(response.body).string()
                        )
                        Ok(data)
                    } catch (e: Throwable) {
                        Err(HttpErrorInfo(15, response.code, e.localizedMessage))
                    }
                } else {
                    Err(CallExecutor.errorFrom(response, 15))
                }
            }
        } catch (requestException: Throwable) {
            // There is no response at this point, so the status is reported as -1.
            Err(HttpErrorInfo(1, -1, requestException.localizedMessage))
        }
    }
}
