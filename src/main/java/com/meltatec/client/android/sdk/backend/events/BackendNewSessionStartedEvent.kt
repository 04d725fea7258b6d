/*
 * An SdkEvent whose only payload is one session ID string.
 */
package com.meltatec.client.android.sdk.backend.events

import event.SdkEvent

class BackendNewSessionStartedEvent(val sessionID: String) : SdkEvent
