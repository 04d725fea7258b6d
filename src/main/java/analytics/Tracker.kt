/*
 * Analytics backend contract covering event logging, user and attribution data, invite-link
 * generation and SDK start.
 */
package analytics

interface Tracker {
    fun setOneLinkCustomDomain(brandDomain: String)

    suspend fun generateInviteUrl(options: Map<String, Any?>): String?

    fun logEvent(eventName: String, metadata: Map<String, Any?>?)

    fun setAdditionalData(props: Map<String, Any?>)

    fun setCustomerUserId(userId: String)

    fun start()
}
