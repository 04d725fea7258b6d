package network.selfie

import app.auth.addBearerToken
import app.auth.addConnectionClose
import app.result5.Result2
import geofencing.error.HttpErrorInfo
import keyexchange.KeyExchangeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.errors.CallExecutor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A custom implementation of a HTTP request to the selfie endpoint API.
 */
internal class SelfieRequest(
    private val baseUrl: String,
    private val client: OkHttpClient
) : KeyExchangeService {
    /**
     * A method which sends a multipart request to submit a selfie to the selfie API endpoint.
     *
     * @param token an authorization token to access to the selfie API endpoint
     * @param selfie byte array [jpg] representing the user's picture
     * @return result object wrapping any error that might occurr during its execution,
     * nothing otherwise
     */
    override suspend fun uploadSelfie(
            token: String,
            selfie: ByteArray,
            video: ByteArray?,
            annotations: ByteArray?,
            audio: ByteArray?
    ): Result2<Unit, HttpErrorInfo> = withContext(Dispatchers.IO) {
        // Build the request body
        val body = MultipartBody.Builder().apply {
            // FORM sets multipart/form-data, which the parts below rely on for their field names
            // and filenames.
            setType(MultipartBody.FORM)
            // The selfie part is always sent; the other parts are added only when non-null.
            addFormDataPart(
                "selfie", "selfie.jpg",
                selfie.toRequestBody("image/jpeg".toMediaTypeOrNull())
            )
            // Parts are appended in this fixed order: selfie, video, annotations, audio.
            if (video != null) {
                addFormDataPart(
                    "video", "video.mp4",
                    video.toRequestBody("video/mp4".toMediaTypeOrNull())
                )
            }
            // Annotations are sent with a .vtt filename but a text/plain media type.
            if (annotations != null) {
                addFormDataPart(
                        "annotations", "annotations.vtt",
                        annotations.toRequestBody("text/plain".toMediaTypeOrNull())
                )
            }
            if (audio != null) {
                addFormDataPart(
                        "audio", "audio.mp3",
                        audio.toRequestBody("audio/mpeg".toMediaTypeOrNull())
                )
            }
        }.build()

        // Build the request
        val request = Request.Builder().apply {
            // baseUrl must not end with a slash, or the path gets a double slash.
            url("$baseUrl/api/v2/selfie")
            // Connection close is requested so the connection is not reused after this upload.
            addConnectionClose()
            addBearerToken(token)
            // Setting post last attaches the multipart body after all headers are in place.
            post(body)
        }.build()

        // Execute the request
        CallExecutor.performRequest(request = request, httpClient = client, 5)
    }
}
