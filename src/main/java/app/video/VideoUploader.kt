/*
 * Uploads a video, with optional audio, as one multipart form POST on the IO dispatcher. The form
 * is built first, then wrapped in a request with the bearer token, and CallExecutor sends it and
 * returns its Result2.
 */
package app.video

import app.auth.addBearerToken
import app.auth.addConnectionClose
import app.result5.Result2
import crypto.gateway.CipherGateway
import geofencing.error.HttpErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.errors.CallExecutor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class VideoUploader(val baseUrl: String,
        val client: OkHttpClient) : CipherGateway {
    override suspend fun uploadVideo(
        token: String,
        video: ByteArray,
        audio: ByteArray?): Result2<Unit,HttpErrorInfo> =
            withContext(Dispatchers.IO) {
        // The builder is changed in place, so adding the audio part below needs no reassignment.
        var builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("video", "video.mp4",
                video.toRequestBody("video/mp4".toMediaTypeOrNull()))
        // A null audio array leaves the form with only the video part.
        if (audio != null) {
            builder.addFormDataPart("audio", "audio.mp3",
                audio.toRequestBody("audio/mpeg".toMediaTypeOrNull()))
        }
        val body = builder.build()
        val request = Request.Builder().apply {
            // The path is appended directly, so a baseUrl ending in a slash yields a double slash.
            url(baseUrl + "/api/v2/video")
            addConnectionClose()
            addBearerToken(token)
            post(body)
        }.build()
        return@withContext CallExecutor.performRequest(
            request, client, 8)
    }
}
