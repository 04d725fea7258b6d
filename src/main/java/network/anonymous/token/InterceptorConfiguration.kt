/*
 * Holds the auth header name and the white list compiled into regular expressions.
 */
package network.anonymous.token

internal class InterceptorConfiguration(
    whiteList: List<String>,
    val authHeaderName: String
) {

    val whiteListPatterns = ArrayList(whiteList.map { it.toRegex() })
}
