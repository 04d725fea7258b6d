/*
 * Fetches NFC document keys and pins with a bearer-authenticated GET and maps the outcome into a
 * Result2: a decoded NfcDocumentInfo on success, an HttpErrorInfo otherwise.
 */
package app.network.nfc

import app.auth.addBearerToken
import app.result5.Err
import app.result5.Ok
import app.result5.Result2
import geofencing.error.HttpErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import network.errors.parseErrorResponse
import nfc2.NfcDocumentInfo
import nfc2.NfcKeysEndpoint
import okhttp3.OkHttpClient
import okhttp3.Request

class NfcDocumentReader(
    val baseUrl: String,
    val client: OkHttpClient,
    val jsonClient: Json
) : NfcKeysEndpoint {
    /**
     * Runs the blocking OkHttp call on Dispatchers.IO, and every path returns through withContext,
     * so the caller gets one Ok or one Err.
     */
    override suspend fun fetchNfcKeysAndPins(
        token: String
    ): Result2<NfcDocumentInfo, HttpErrorInfo> = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url("$baseUrl/api/v2/document/nfc")
            .addBearerToken(token)
            .get()
            .build()
        try {
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    // A 2xx response whose body is null or fails to decode becomes error code 6
                    // with the real HTTP code, because requireNotNull and decodeFromString throw
                    // inside runCatching.
                    return@withContext runCatching {
                        val json = requireNotNull(response.body).string()
                        jsonClient.decodeFromString<NfcDocumentInfo>(json)
                    }.fold(
                        onSuccess = {
                            Ok(it)
                        },
                        onFailure = {
                            Err(
                                HttpErrorInfo(
                                    errorCode = 6,
                                    httpCode = response.code,
                                    message = it.localizedMessage
                                )
                            )
                        }
                    )
                } else {
                    return@withContext Err(response.parseErrorResponse(6))
                }
            }
        } catch (e: Throwable) {
            // Exceptions thrown while executing the call, such as I/O failures, get code 1 and
            // httpCode -1, since no response code is available.
            return@withContext Err(
                HttpErrorInfo(
                    errorCode = 1,
                    httpCode = -1,
                    message = e.localizedMessage
                )
            )
        }
    }
}
