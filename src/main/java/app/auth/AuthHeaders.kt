/*
 * Adds OkHttp request headers: a bearer token, appended, and Connection: close, replacing any
 * earlier value.
 */
package app.auth

import okhttp3.Request

fun Request.Builder.addBearerToken(accessToken: String): Request.Builder {
    val authHeaderValue = "Bearer $accessToken"
    return addHeader("Authorization", authHeaderValue)
}

fun Request.Builder.addConnectionClose(): Request.Builder {
    return header("Connection", "close")
}
