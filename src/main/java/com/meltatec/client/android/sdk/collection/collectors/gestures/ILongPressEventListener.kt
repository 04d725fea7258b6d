/*
 * Callback for a long press, given only the triggering motion event.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

import android.view.MotionEvent

interface ILongPressEventListener {
    fun onLongPress(event: MotionEvent)
}
