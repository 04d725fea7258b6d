package com.meltatec.client.android.sdk.events

import events.SdkEvent

/**
 * An event that is created when the app is re-opened.
 */
internal class ApplicationMaximizedEvent : SdkEvent
