package analytics

/**
 * Analytics operations the app calls without depending on a specific SDK.
 */
interface Tracker {
    fun setOneLinkCustomDomain2(brandDomain: String)

    suspend fun generateInviteUrl2(options: Map<String, Any?>): String?

    fun logEvent2(eventName: String, metadata: Map<String, Any?>?)

    fun setAdditionalData2(props: Map<String, Any?>)

    fun setCustomerUserId2(userId: String)

    fun start2()
}
