/*
 * Uploads a document image for analysis as a multipart form POST with a bearer token. The result
 * is a `Result2` that holds either success or HTTP error information. The request is built and
 * sent on the IO dispatcher.
 */
package upload

import app.auth.addBearerToken
import crypto.analysis.AnalysisRunner
import geofencing.error.HttpErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.errors.performRequest
import app.result5.Result2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class DocumentRequest(
    private val baseUrl: String,
    private val client: OkHttpClient,
) : AnalysisRunner {

    override suspend fun analyze(
        token: String,
        image: ByteArray,
        documentType: String,
        analysisType: AnalysisRunner.AnalysisType
    ): Result2<Unit, HttpErrorInfo> {
        // Building the body and running the request both happen inside this IO context, so the
        // suspending call does not hold the caller's thread.
        return withContext(Dispatchers.IO) {
            val requestBuilder = MultipartBody.Builder().apply {
                setType(MultipartBody.FORM)
                // The image bytes are always labelled as image/jpeg with the file name
                // document.jpg, whatever format they are in.
                addFormDataPart(
                    "documentImage",
                    "document.jpg",
                    image.toRequestBody("image/jpeg".toMediaType())
                )
                addFormDataPart("documentType", documentType)
                addFormDataPart("analysisType", analysisType.label)
            }.build()
            requestBuilder.let {
                Request.Builder().apply {
                    // The path is appended directly, so a `baseUrl` that ends in a slash yields a
                    // double slash.
                    url("$baseUrl/api/v2/document")
                    addBearerToken(token)
                    post(it)
                }.build()
            }.performRequest(client, 4)
        }
    }
}
