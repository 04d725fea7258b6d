/*
 * Callback for a single tap, given only the triggering motion event.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

import android.view.MotionEvent

interface ITapEventListener {
    fun onTap(event: MotionEvent)
}
