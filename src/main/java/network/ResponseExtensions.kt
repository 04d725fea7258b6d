/*
 * Reads response bodies as text, either hiding read failures or parsing successful responses.
 */
package network

import http.HttpResponse
import java.io.IOException

/**
 * Any exception while reading yields an empty string.
 */
internal fun HttpResponse.bodyText(): String =
    runCatching { body.readText().orEmpty() }.getOrDefault("")

@Throws(IOException::class)
internal fun <T : Any> HttpResponse.parseResponse(
    responseParser: (String) -> T,
    throwBlock: HttpResponse.() -> Throwable
): T = if (this.isSuccessful) {
    responseParser(body.readText().orEmpty())
} else {
    // Failed responses are not parsed; throwBlock builds the thrown error.
    throw throwBlock()
}
