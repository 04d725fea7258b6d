package cacheheaders

import app.storage2.StorageRouter
import com.rensatec.network.model.request.MutableNetworkRequest
import http.HttpResponseImpl
import security.tls.AkamaiSensorCallback

class CacheHeadersInterceptor(
    val storage: StorageRouter,
    val whitelistedUrl: List<WhitelistedUrl>,
) : AkamaiSensorCallback {

    /**
     * I store the etag header of a response from a whitelisted URL under the URL's key.
     */
    override fun handleResponse(response: HttpResponseImpl) {
        // Only the first matching entry is used, so overlapping patterns depend on map order.
        whitelistedUrl.firstOrNull {
            it.regex.matches(response.request.url)
        }?.also {
            // Header names are compared case-insensitively, so "ETag" and "etag" both match.
            response.headers.toList().firstOrNull {
                it.first.equals("etag", ignoreCase = true)
            }?.second.also { etag ->
                storage.put(
                    key = it.key,
                    value = etag
                )
            }
        }
    }

    /**
     * I add the etag stored for a whitelisted URL to the network request
     * as an If-None-Match header.
     */
    override fun prepareRequest(request: MutableNetworkRequest) {
        // Same first-match rule as onResponse, so a request reads the key its response wrote.
        whitelistedUrl.firstOrNull {
            it.regex.matches(request.url)
        }?.also {
            storage.getString(
                key = it.key
            )?.also { etag ->
                request.headers = request.headers.plus("If-None-Match" to etag)
            }
        }
    }
}
