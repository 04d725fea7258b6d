/*
 * Contract for attaching and detaching one tap listener on a tap source.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

interface ITapEventEmitter {
    fun setEventListener(tapEventListener: ITapEventListener)
    fun removeEventListener(tapEventListener: ITapEventListener)
}
