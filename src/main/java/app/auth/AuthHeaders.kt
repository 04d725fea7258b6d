package app.auth

import okhttp3.Request

fun Request.Builder.addBearerToken(accessToken: String) {
    val authHeaderValue = "Bearer $accessToken"
    addHeader("Authorization", authHeaderValue)
}

/**
 * Uses header, not addHeader, so any earlier Connection value is replaced instead of duplicated.
 */
fun Request.Builder.addConnectionClose() {
    header("Connection", "close")
}
