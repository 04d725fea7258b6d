/*
 * Callback for a fling gesture, given the event and its X and Y velocities.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

import android.view.MotionEvent

interface IFlingEventListener {
    fun onFling(event: MotionEvent, velocityX: Float, velocityY: Float)
}
