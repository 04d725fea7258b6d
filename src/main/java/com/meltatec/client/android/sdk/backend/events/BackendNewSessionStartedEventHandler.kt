/*
 * Subscribes to BackendNewSessionStartedEvent and forwards its session ID to
 * BackendEventService.publishNewSessionStarted. POSTING mode runs the call on the thread that
 * posted the event.
 */
package com.meltatec.client.android.sdk.backend.events

import com.meltatec.client.android.sdk.backend.BackendEventService

import org.greenrobot.eventbus.ThreadMode

import eventbus.Subscribe

class BackendNewSessionStartedEventHandler(private val backendEventService: BackendEventService) {

  @Subscribe(threadMode = ThreadMode.POSTING)
  fun handle(backendNewSessionStartedEvent: BackendNewSessionStartedEvent) {
    backendEventService.publishNewSessionStarted(backendNewSessionStartedEvent.sessionID)
  }
}
