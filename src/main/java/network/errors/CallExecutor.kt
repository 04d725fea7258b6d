package network.errors

import app.result5.Err
import app.result5.Ok
import app.result5.Result2
import geofencing.error.HttpErrorInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * A refused answer of the verification service as [HttpErrorInfo]: the caller's error [code], the
 * HTTP status and the service's message (the answer's body, else its status line).
 */
fun Response.parseErrorResponse(code: Int): HttpErrorInfo =
    HttpErrorInfo(code, this.code, runCatching { body?.string() }.getOrNull()?.takeIf { it.isNotBlank() } ?: message)

/** Sends a request whose answer carries no value: a refusal is [code]'s error, a failed call code 1 with status -1. */
fun Request.performRequest(client: OkHttpClient, code: Int): Result2<Unit, HttpErrorInfo> = try {
    client.newCall(this).execute().use { if (it.isSuccessful) Ok(Unit) else Err(it.parseErrorResponse(code)) }
} catch (e: Throwable) {
    Err(HttpErrorInfo(1, -1, e.localizedMessage))
}

/** The same calls for the requests that reach them through an object. */
object CallExecutor {
    fun errorFrom(response: Response, code: Int): HttpErrorInfo = response.parseErrorResponse(code)

    fun performRequest(request: Request, httpClient: OkHttpClient, code: Int): Result2<Unit, HttpErrorInfo> =
        request.performRequest(httpClient, code)
}
