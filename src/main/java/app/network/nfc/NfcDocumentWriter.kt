/*
 * Uploads NFC document data as a multipart form with a bearer-authenticated PUT, and leaves
 * execution and error mapping to performRequest with code 7.
 */
package app.network.nfc

import app.auth.addBearerToken
import app.auth.addConnectionClose
import app.result5.Result2
import geofencing.error.HttpErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.errors.performRequest
import nfc2.NfcDataEndpoint
import nfc2.NfcDocumentData
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request

class NfcDocumentWriter(
    val baseUrl: String,
    val client: OkHttpClient,
    val jsonClient: Json
) : NfcDataEndpoint {
    override suspend fun uploadNfcData(
        token: String, data: NfcDocumentData
    ): Result2<Unit, HttpErrorInfo> = withContext(Dispatchers.IO) {
        // The FORM type makes the body multipart/form-data.
        val body = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            // The nfcText part is always sent, serialized as a JSON object of string pairs.
            addFormDataPart(
                "nfcText", jsonClient.encodeToString<Map<String, String>>(data.nfcText)
            )
            // The nfcFiles part is added only when the field is non-null, so the part is left out
            // rather than sent as null.
            data.nfcFiles?.let {
                addFormDataPart(
                    "nfcFiles",
                    jsonClient.encodeToString(it)
                )
            }
        }.build()
        val request = Request.Builder().url("$baseUrl/api/v2/document/nfc")
            .addConnectionClose().addBearerToken(token)
            .put(body).build()
        request.performRequest(client, 7)
    }
}
