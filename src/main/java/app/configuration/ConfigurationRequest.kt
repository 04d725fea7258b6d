/*
 * Fetches the configuration over HTTP and turns every outcome into a Result2 instead of throwing.
 * A GET request carrying a bearer token and a connection-close header goes to a fixed path under
 * baseUrl. A successful body is decoded with the injected Json into ConfigurationResponsePayload.
 * Non-success responses, decode failures and transport failures each become an HttpErrorInfo.
 */
package app.configuration

import app.configuration2.ConfigurationResponsePayload
import app.configuration2.ConfigurationService
import app.auth.addBearerToken
import app.auth.addConnectionClose
import app.result5.Err
import app.result5.Ok
import app.result5.Result2
import geofencing.error.HttpErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import network.errors.parseErrorResponse
import okhttp3.OkHttpClient
import okhttp3.Request

class ConfigurationRequest(
    private val baseUrl: String,
    private val client: OkHttpClient,
    private val jsonClient: Json,
) : ConfigurationService {
    override suspend fun fetchConfiguration(
        token: String,
    ): Result2<ConfigurationResponsePayload, HttpErrorInfo> = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(baseUrl + "/api/v2/configuration")
            .addConnectionClose()
            .addBearerToken(token)
            .get()
            .build()

        try {
            // use closes the response on every branch, including when decoding throws.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    try {
                        // A missing body throws here, so it is reported by the catch below
                        // together with the real HTTP status code.
                        val body = requireNotNull(response.body)
                        val json = body.string()
                        val configResponse = jsonClient.decodeFromString<ConfigurationResponsePayload>(json)
                        Ok(configResponse)
                    } catch (e: Throwable) {
                        Err(
                            HttpErrorInfo(
                                18,
                                response.code,
                                e.localizedMessage,
                            ),
                        )
                    }
                } else {
                    Err(response.parseErrorResponse(18))
                }
            }
        } catch (e: Throwable) {
            // Reached when execute() itself fails, or anything else escapes the inner block, so no
            // status is known and -1 is passed.
            Err(
                HttpErrorInfo(
                    1,
                    -1,
                    e.localizedMessage,
                ),
            )
        }
    }
}
