/*
 * Contract for attaching and detaching one pan listener on a pan source.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

interface IPanEventEmitter {
    fun setEventListener(panEventListener: IPanEventListener)
    fun removeEventListener(panEventListener: IPanEventListener)
}
