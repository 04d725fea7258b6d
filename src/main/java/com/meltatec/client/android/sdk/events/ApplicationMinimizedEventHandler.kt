/*
 * Pauses the library when an ApplicationMinimizedEvent is delivered, but only when StateService
 * reports STARTED. Any other state is logged at debug level and left unchanged. EventBus calls the
 * handler on the main thread.
 */
package com.meltatec.client.android.sdk.events

import com.meltatec.client.android.sdk.core.lifecycle.State
import com.meltatec.client.android.sdk.core.lifecycle.StateService

import logging.Logger

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Event handler to [ApplicationMinimizedEvent] that pauses the library if it is started.
 */
class ApplicationMinimizedEventHandler(private val stateService: StateService) :
    IEventHandler<ApplicationMinimizedEvent> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handle(event: ApplicationMinimizedEvent) {
        // log
        Logger.info("Application minimized.")

        // check state
        if (stateService.state != State.STARTED) {
            Logger.debug("Will not pause the library since its not started. State is ${stateService.state}")
            return
        }

        // pause
        Logger.info("Pausing library.")

        // interact with library
        try {
            stateService.pause()
        } catch (e: Exception) {
            // A failed pause is logged and not rethrown, so the exception never escapes this
            // EventBus subscriber.
            Logger.errorException("Failed pausing the SDK.", e)
        }
    }
}
