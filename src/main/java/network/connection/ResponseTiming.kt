package network.connection

import http.HttpResponse

/**
 * Data class representing the event for a response to a request.
 *
 * @property receivedAtMillis The unix timestamp in milliseconds that the response was received.
 * @property sentAtMillis The unix timestamp in milliseconds that the origin request was sent.
 * @property contentLength The content length of the response.
 * @property fromCache A boolean specifying whether the response is already in the cache.
 * @property request The request for the response.
 * @property response The response itself.
 */
data class ResponseTiming(
    val receivedAtMillis: Long,
    val sentAtMillis: Long,
    val contentLength: Long?,
    val fromCache: Boolean,
    val request: HttpRequest,
    val response: HttpResponse
) {
    override fun toString(): String = "SpeedEvent(" +
        "receivedResponseAtMillis=$receivedAtMillis, " +
        "sentRequestAtMillis=$sentAtMillis, " +
        "contentLength=$contentLength, " +
        "isFromCache=$fromCache," +
        " request=$request, " +
        "response=$response)"
}
