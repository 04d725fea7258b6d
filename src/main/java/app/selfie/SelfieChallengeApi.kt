/*
 * Fetches a selfie challenge with an HTTP GET that carries a bearer token, on the IO dispatcher.
 * The outcome is mapped into Result2: a decoded Challenge on success, or HttpErrorInfo otherwise.
 */
package app.selfie

import app.auth.addBearerToken
import app.result5.Err
import app.result5.Ok
import app.result5.Result2
import selfie.challenge.Challenge
import selfie.challenge.ChallengeApi
import geofencing.error.HttpErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import network.errors.parseErrorResponse
import okhttp3.OkHttpClient
import okhttp3.Request

class SelfieChallengeApi(
    private val baseUrl: String,
    private val client: OkHttpClient,
    private val jsonClient: Json,
) : ChallengeApi {
    /**
     * Never throws to the caller: every failure path below returns Err.
     */
    override suspend fun fetchChallenge(accessToken: String): Result2<Challenge, HttpErrorInfo> =
        withContext(Dispatchers.IO) {
            val request = Request.Builder().apply {
                url("$baseUrl/api/v2/selfie/challenge")
                addBearerToken(accessToken)
                get()
            }.build()

            // This outer catch covers failures with no usable response, such as a failed
            // connection, so the HTTP status is reported as -1 with first argument 1.
            try {
                // use closes the response, and its body, on every path.
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // A successful status with a missing or undecodable body still becomes
                        // Err, using first argument 9 and the real status code.
                        try {
                            val body = requireNotNull(response.body).string()
                            Ok(jsonClient.decodeFromString<Challenge>(body))
                        } catch (t: Throwable) {
                            Err(
                                HttpErrorInfo(
                                    9,
                                    response.code,
                                    t.localizedMessage,
                                )
                            )
                        }
                    } else {
                        // Non-success statuses are handed to parseErrorResponse with the same
                        // first argument 9.
                        Err(response.parseErrorResponse(9))
                    }
                }
            } catch (t: Throwable) {
                Err(HttpErrorInfo(1, -1, t.localizedMessage))
            }
        }
}
