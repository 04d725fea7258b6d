/*
 * Carries a nullable key and URL plus a required origin-id flag.
 */
package app.notifications.data

data class SalesforceDeeplinkInfo(
    val universalKey: String?,
    val url: String?,
    val hasOriginId: Boolean
)
