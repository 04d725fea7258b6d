/*
 * Holds one call-state event and serializes it as a positional JSON array.
 */
package com.meltatec.client.android.sdk.collection.collectors.callInfo

import app.events2.BaseMessage
import org.json.JSONArray

class CallInfoModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val state: CallState
) : BaseMessage() {
    override fun toJSONArray(): JSONArray {
        return JSONArray().apply {
            put(contextID)
            put(eventID)
            put(timestamp)
            // Sends the enum's ordinal, so reordering CallState changes the serialized values.
            put(state.ordinal)
        }
    }

}
