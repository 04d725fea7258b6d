/*
 * Defines a listener that registers handlers and turns raw platform call-state integers into
 * CallState values before reporting them.
 */
package com.meltatec.client.android.sdk.collection.collectors.callInfo

import android.telephony.TelephonyManager
import logging.Logger

internal interface ITelephonyListener {

    fun register(callback: ICallInfoEventHandler)

    fun unregister(callback: ICallInfoEventHandler)


     /**
      * Implementations share this default method, and only the three known platform constants
      * reach reportCallState; for example, CALL_STATE_OFFHOOK becomes IN_CALL.
      */
     fun callStateChanged(state: Int) {
        var callState = CallState.IDLE

        // Maps the platform call state to the SDK's own state; unknown values are logged and dropped
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> callState = CallState.IDLE
            TelephonyManager.CALL_STATE_RINGING -> callState = CallState.RINGING
            TelephonyManager.CALL_STATE_OFFHOOK -> callState = CallState.IN_CALL
            else -> {
                Logger.debug("Received an unknown call state: $state")
                return
            }
        }
         reportCallState(callState)
    }

    /**
     * Each implementation decides how the mapped state reaches its registered handlers.
     */
    fun reportCallState(callState: CallState)
}
