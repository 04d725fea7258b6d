/*
 * Subscribes to WupInfoEvent and passes the whole event unchanged to
 * BackendEventService.publishWupInfo. POSTING mode runs the call on the posting thread.
 */
package com.meltatec.client.android.sdk.backend.events

import com.meltatec.client.android.sdk.backend.BackendEventService
import com.meltatec.client.android.sdk.contract.events.wupInfoEvent.WupInfoEvent

import org.greenrobot.eventbus.ThreadMode

import eventbus.Subscribe

class BackendWupInfoEventHandler(private val backendEventService: BackendEventService) {

  @Subscribe(threadMode = ThreadMode.POSTING)
  fun handle(wupInfoEvent: WupInfoEvent) {
    backendEventService.publishWupInfo(wupInfoEvent)
  }
}
