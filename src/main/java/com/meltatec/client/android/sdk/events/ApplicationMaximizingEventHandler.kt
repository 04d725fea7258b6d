/*
 * Resumes the library when an ApplicationMaximizingEvent is delivered, but only when StateService
 * reports PAUSED. Any other state is logged at debug level and left unchanged. EventBus calls the
 * handler on the main thread.
 */
package com.meltatec.client.android.sdk.events

import com.meltatec.client.android.sdk.core.lifecycle.State
import com.meltatec.client.android.sdk.core.lifecycle.StateService

import logging.Logger

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Event handler to [ApplicationMaximizingEvent] that resumes the library if it is paused.
 */
class ApplicationMaximizingEventHandler(private val stateService: StateService) :
    IEventHandler<ApplicationMaximizingEvent> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handle(event: ApplicationMaximizingEvent) {
        // log
        Logger.info("Application is maximizing.")

        // check state
        if (stateService.state != State.PAUSED) {
            Logger.debug("Will not resume the library since its not paused. State is ${stateService.state}")
            return
        }

        // resume
        Logger.info("Resuming library.")

        // interact with library
        try {
            stateService.resume()
        } catch (e: Exception) {
            // A failed resume is logged and swallowed, so the exception never propagates out of
            // this EventBus subscriber.
            Logger.errorException("Failed resuming the SDK.", e)
        }
    }
}
