package com.meltatec.client.android.sdk.collection.collectors.elements

/**
 * Observer of element's changes. Called when observed element is modified.
 */
interface ElementEventObserver {
    /**
     * This is called each time an observed element changes, with that event's data.
     */
    fun notifyElementEvent(data: ElementEventData)
}
