package app.events

/**
 * This interface offer a listener of events
 */
interface EventListener {

    /**
     * Notify event received
     *
     * @param event event type
     * @param params event param
     */
    fun onEventReceived(event: String, params: Map<*, *>)
}
