package com.meltatec.client.android.sdk.events

import events.SdkEvent

/**
 * Event that dictates that the app is in the process of maximizing.
 */
internal class ApplicationMaximizingEvent : SdkEvent
