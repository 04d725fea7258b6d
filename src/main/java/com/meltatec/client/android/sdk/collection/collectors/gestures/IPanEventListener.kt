/*
 * Callback for a pan, given the down event, the triggering event and the X and Y distances.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

import android.view.MotionEvent

interface IPanEventListener {
    fun onPan(
        downEvent: MotionEvent,
        triggerEvent: MotionEvent,
        distanceX: Float,
        distanceY: Float
    )
}
