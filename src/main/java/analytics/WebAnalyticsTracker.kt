package analytics

/**
 * Posts an analytics payload to the web pages on the given channel.
 */
interface WebAnalyticsTracker {
    fun post(payload: Any?, channel: String)
}
