package akamai

import endpoints.EndpointsSecurity
import http.HttpMethod
import okhttp3.HttpUrl.Companion.toHttpUrl

private const val NO_PARAMS = ""

public class EndpointMatcher(
    private val securityEndpoints: List<Map<String, Any>>,
) {

    public fun matchesEndpoint(url: String, method: HttpMethod): Boolean {
        val parsedUrl = try {
            url.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            null
        }

        // A URL that fails to parse gets an empty path and no query names, so only a pattern that
        // matches "" can still match it.
        val endpointPath = parsedUrl?.toUri()?.path ?: NO_PARAMS
        val suppliedParams = parsedUrl?.queryParameterNames.orEmpty()

        // The endpoint configs are parsed again and every regex is compiled again on each call.
        return securityEndpoints.map { EndpointsSecurity(it) }.any { securityEndpoint ->
            // Path matching with regular expression for needed endpoints
            val pathMatcher = Regex(securityEndpoint.endpoint)
            // matches() needs the whole path to fit the pattern, not just part of it.
            pathMatcher.matches(endpointPath)
                // The http method must be equal and every configured query param must be present
                && (method.name == securityEndpoint.method)
                && securityEndpoint.queryParams.all(suppliedParams::contains)
        }
    }
}
