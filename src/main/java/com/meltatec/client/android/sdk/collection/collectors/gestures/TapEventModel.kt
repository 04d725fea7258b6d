/*
 * Holds one tap sample and serializes it as a positional JSON array of five values, read by index.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

import message.BaseMessage
import org.json.JSONArray

class TapEventModel(
        val contextID: Int,
        val eventID: Long,
        val timestamp: Long,
        val x: Float,
        val y: Float) : BaseMessage() {

    /**
     * Order is fixed: context, event, timestamp, x, y.
     */
    override fun toJSONArray(): JSONArray {
        val jsonArray = JSONArray()
        jsonArray.put(contextID)
        jsonArray.put(eventID)
        jsonArray.put(timestamp)
        jsonArray.put(x)
        jsonArray.put(y)
        return jsonArray
    }
}
