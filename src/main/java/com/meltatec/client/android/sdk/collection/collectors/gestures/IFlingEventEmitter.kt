/*
 * Contract for attaching and detaching one fling listener on whatever emits fling gestures.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

interface IFlingEventEmitter {
    fun setEventListener(flingEventListener: IFlingEventListener)
    fun removeEventListener(flingEventListener: IFlingEventListener)
}
