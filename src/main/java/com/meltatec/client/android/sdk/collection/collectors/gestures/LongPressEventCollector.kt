/*
 * Buffers long-press gestures as LongPressEventModel records while started. start registers this
 * object with the emitter and sets isStarted, and stop unregisters it and clears the flag. Each
 * long press becomes a record of context ID, event ID, wall-clock time and raw coordinates, queued
 * with addToQueue.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

import android.view.MotionEvent
import activity.events.GeneralUtils
import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.BufferedCollector
import androidx.camera.core.imagecapture.ImageCaptureUtils
import log.core.Logger2

class LongPressEventCollector(
    private val utils: GeneralUtils,
    private val longPressEventEmitter: ILongPressEventEmitter
) : BufferedCollector<LongPressEventModel>(), ILongPressEventListener {

    override fun getCollectorID(): CollectorId = CollectorId.LongPressEvents

    override fun getConfigKey(): ConfigKey = ConfigKey.isLongPressEvents

    override fun getFriendlyName(): String = "longPressEvents"

    override fun start() {
        // A second start without an intervening stop throws, so the emitter never gets this
        // listener registered twice.
        if (isStarted) {
            throw ImageCaptureUtils.logAndCreateException(
                Logger2.instance,
                "Long Press events collector is already started. Aborting the start operation.",
                "Long Press events collector is already started. Aborting the start operation."
            )
        }
        longPressEventEmitter.setEventListener(this)
        isStarted = true
    }

    /**
     * Has no started check: stop on an idle collector still calls removeEventListener and leaves
     * isStarted false.
     */
    override fun stop() {
        longPressEventEmitter.removeEventListener(this)
        isStarted = false
    }

    override fun onLongPress(event: MotionEvent) {
        try {
            val eventId = currentEventId
            val timestamp = System.currentTimeMillis()
            // rawX and rawY are screen coordinates, not coordinates within the touched view.
            addToQueue(
                LongPressEventModel(
                    contextID = getContextIDCache().get(),
                    eventID = eventId,
                    timestamp = timestamp,
                    x = event.rawX,
                    y = event.rawY
                )
            )
        } catch (error: Throwable) {
            // Any Throwable while building or queueing the record is logged and swallowed, so it
            // never reaches the code that dispatched the long press.
            Logger2.instance.errorException("error collecting long press event", error)
        }
    }
}
