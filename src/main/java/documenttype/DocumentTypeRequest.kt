/*
 * Fetches a document-type payload over HTTP on the IO dispatcher and reports every outcome as a
 * Result2 instead of throwing. The URL is the base URL plus a fixed path and an optional step
 * query parameter, sent as a GET with a bearer token and a connection-close header. A successful
 * body is decoded with the injected Json. In each error, the first field is 1 for URL or transport
 * failures and 2 for decode failures or non-success responses.
 */
package documenttype

import app.auth.addBearerToken
import app.auth.addConnectionClose
import app.result5.Err
import app.result5.Ok
import app.result5.Result2
import documenttype2.DocumentTypeApi
import documenttype2.DocumentTypeResponsePayload
import geofencing.error.HttpErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import network.errors.parseErrorResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class DocumentTypeRequest(
    private val baseUrl: String,
    private val client: OkHttpClient,
    private val jsonClient: Json,
) : DocumentTypeApi {

    override suspend fun fetch(
        token: String,
        step: String?,
    ): Result2<DocumentTypeResponsePayload, HttpErrorInfo> = withContext(Dispatchers.IO) {
        val url = "$baseUrl/api/v2/document-type"
        // A malformed base URL comes back as a transport Err instead of an exception.
        val httpUrl = try {
            url.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            return@withContext Err(HttpErrorInfo(1, -1, e.localizedMessage))
        }

        val builder = httpUrl?.newBuilder()
        if (step != null && builder != null) {
            builder.addQueryParameter("step", step)
        }
        val finalUrl = builder?.build()

        val request = Request.Builder()
            .url(finalUrl.toString())
            .addConnectionClose()
            .addBearerToken(token)
            .get()
            .build()

        // Any throwable from executing the call, such as a network failure, becomes an Err with
        // status -1, so callers never see an exception.
        return@withContext try {
            // use closes the response on every path, including when decoding throws.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    try {
                        // A missing body fails requireNotNull, and it is caught like a decode
                        // error, so both keep the real HTTP status code.
                        val payload = jsonClient.decodeFromString<DocumentTypeResponsePayload>(
                            requireNotNull(response.body).string(),
                        )
                        Ok(payload)
                    } catch (e: Throwable) {
                        Err(HttpErrorInfo(2, response.code, e.localizedMessage))
                    }
                } else {
                    Err(response.parseErrorResponse(2))
                }
            }
        } catch (e: Throwable) {
            Err(HttpErrorInfo(1, -1, e.localizedMessage))
        }
    }
}
