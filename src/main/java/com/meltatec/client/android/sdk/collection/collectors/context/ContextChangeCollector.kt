/*
 * Receives context-changed events from the event bus on the main thread and queues each one as a
 * ContextChangeModel with the value from contextIDCache and the current time. start registers this
 * instance as a subscriber and sets isStarted, and stop unregisters it and clears the flag, so
 * handle is only invoked between the two calls.
 */
package com.meltatec.client.android.sdk.collection.collectors.context

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.BufferedCollector
import app.eventbus.EventBusWrapper
import activity.events.GeneralUtils
import com.meltatec.client.android.sdk.events.ContextChangedEvent
import log.core.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class ContextChangeCollector(
    private val utils: GeneralUtils,
    private val eventBusService: EventBusWrapper) :
    BufferedCollector<ContextChangeModel>() {


    override val collectorID = CollectorId.ContextChange


    override val configKey = ConfigKey.isContextChange


    override val friendlyName = "contextChange"

    /**
     * ThreadMode.MAIN makes the bus deliver handle on the Android main thread, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(event: ContextChangedEvent) {
        // The event's contextName is stored as the model's title.
        reportContextChange(event.className, event.contextName)

    }

    override fun start() {
        if (isStarted) {
            // A second start without a stop in between throws instead of registering this
            // subscriber again.
            throw Logger.reportAndCreateException("Context Change events collector is already started. Aborting the start operation.")
        }

        eventBusService.register(this)

        isStarted = true
    }


    override fun stop() {
        eventBusService.unregister(this)

        isStarted = false
    
    }
    private fun reportContextChange(className: String, title: String) {
        try {
                val gestureId = contextIDCache.get()
                val collectionTime = utils.currentTimeMillis
                addToQueue(ContextChangeModel(gestureId, className, title, collectionTime))
            } catch (t: Throwable) {
                Logger.errorException("error collecting context change feature", t)
            }
    }


}
