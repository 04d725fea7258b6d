/*
 * Carries no fields, so subscribers can react only to its type.
 */
package com.meltatec.client.android.sdk.backend.events

import event.SdkEvent

class BackendConfigurationLoadedEvent : SdkEvent
