/*
 * Closed set of request security modes: a scheme list with headers, a bearer token, or none.
 */
package app.security2

sealed class SecurityType {
    class SecurityRequirements(val securityTypeList: List<SecurityScheme>, val headers: Map<String, String>) : SecurityType()
    class BearerToken(val token: String) : SecurityType()
    object NoSecurity : SecurityType()

}
