package com.meltatec.client.android.sdk.events

import events.SdkEvent

/**
 * Event that indicates the context has changed.
 */
internal class ContextChangedEvent(val className: String, val contextName: String) : SdkEvent
