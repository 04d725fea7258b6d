/*
 * Callback contract that receives call states as SDK CallState values.
 */
package com.meltatec.client.android.sdk.collection.collectors.callInfo

internal interface ICallInfoEventHandler {
    fun handleMessage(callState: CallState)
}
