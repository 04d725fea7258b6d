package com.meltatec.client.android.sdk.events

import events.SdkEvent

/**
 * Event that dictates that the app has been minimized.
 */
internal class ApplicationMinimizedEvent : SdkEvent
