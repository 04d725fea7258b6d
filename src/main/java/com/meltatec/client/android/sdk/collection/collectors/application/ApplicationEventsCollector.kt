/*
 * Turns application maximize and minimize notifications from the event bus into
 * ApplicationEventModel entries in the buffered collector's queue. While started, each event is
 * stamped with the present time from GeneralUtils, the current event ID and the cached context ID,
 * then queued. start registers with the event bus and refuses a second start, and stop unregisters
 * so events stop arriving.
 */
package com.meltatec.client.android.sdk.collection.collectors.application

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.BufferedCollector
import activity.events.GeneralUtils
import com.meltatec.client.android.sdk.events.ApplicationMaximizedEvent
import com.meltatec.client.android.sdk.events.ApplicationMinimizingEvent
import app.eventbus.EventBusWrapper
import log.core.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A collector that retrieves application events
 * which include application minimize and maximize events.
 */
class ApplicationEventsCollector(private val eventBusService: EventBusWrapper,
                                 private val utils: GeneralUtils) : BufferedCollector<ApplicationEventModel>() {

    /**
     * Delivered on the main thread; a maximize maps to FOREGROUND.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(event: ApplicationMaximizedEvent) {
        onApplicationEvent(ApplicationLocation.FOREGROUND)
    }

    /**
     * Delivered on the main thread; a minimizing event maps to BACKGROUND.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(event: ApplicationMinimizingEvent) {
        onApplicationEvent(ApplicationLocation.BACKGROUND)
    }

    private fun onApplicationEvent(applicationLocation: ApplicationLocation) {
        // Any Throwable from reading the time, the IDs or queueing is logged here instead of
        // reaching the event bus dispatch.
        try {
            val now = utils.presentTime
            val eventID: Long = currentEventId
            val eventModel = ApplicationEventModel(contextIDCache.get(), eventID, now, applicationLocation)
            addToQueue(eventModel)
        } catch (e: Throwable) {
            Logger2.errorException("An error has occurred while collecting application events", e)
        }
    }

    override fun start() {
        // Throws before registering again when already started.
        if (isStarted) throw Logger2.reportAndCreateException("Application events collector is already started. Aborting the start operation.")
        eventBusService.register(this)
        isStarted = true
    }

    /**
     * stop does not check isStarted; it unregisters and clears the flag so start can run again.
     */
    override fun stop() {
        eventBusService.unregister(this)
        isStarted = false
    }

    override val collectorID: CollectorId
        get() = CollectorId.ApplicationEvents

    override val configKey: ConfigKey
        get() = ConfigKey.isApplicationEvents

    override val friendlyName: String
        get() = "applicationEvents"

}
