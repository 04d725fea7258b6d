package deeplink

/**
 * Decides whether a deeplink is reported as being processed once the login is done.
 */
interface GlobalDeeplinkTracker {
    fun shouldSendGlobalProcessing(deeplinkData: DeeplinkData?): Boolean
}
