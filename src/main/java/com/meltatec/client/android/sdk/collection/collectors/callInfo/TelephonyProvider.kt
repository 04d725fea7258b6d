/*
 * Chooses the call-state listener implementation by platform API level.
 */
package com.meltatec.client.android.sdk.collection.collectors.callInfo

import android.annotation.SuppressLint
import android.os.Build
import activity.events.GeneralUtils

@SuppressLint("NewApi")
internal class TelephonyProvider (private val utils: GeneralUtils){

    fun getTelephonyInstance() : ITelephonyListener {
        // From API level S onward the callback wrapper is used, and below it the phone-state
        // listener wrapper.
        return if (utils.isSdkAtLeast(Build.VERSION_CODES.S)) {
            TelephonyCallbackWrapper()
        } else {
            PhoneStateListenerWrapper()
        }
    }
}
