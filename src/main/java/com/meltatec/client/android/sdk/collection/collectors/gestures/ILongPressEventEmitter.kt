/*
 * Contract for attaching and detaching one long-press listener; LongPressEventCollector registers
 * itself through it.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

interface ILongPressEventEmitter {
    fun setEventListener(longPressEventListener: ILongPressEventListener)
    fun removeEventListener(longPressEventListener: ILongPressEventListener)
}
