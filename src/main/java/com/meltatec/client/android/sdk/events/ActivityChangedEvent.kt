/*
 * Carries the Activity that became current to subscribers, as an SdkEvent.
 */
package com.meltatec.client.android.sdk.events

import android.app.Activity

import events.SdkEvent

internal class ActivityChangedEvent(val activity: Activity) : SdkEvent
