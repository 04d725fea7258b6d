/*
 * Holds one pinch gesture sample and serializes it as a positional JSON array, so receivers must
 * read each value by its index, not by name.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

import message.BaseMessage
import org.json.JSONArray

class PinchEventModel(
        val contextID: Int,
        val eventID: Long,
        val timestamp: Long,
        val focusX: Float,
        val focusY: Float,
        val scaleFactor: Float) : BaseMessage() {

    /**
     * Order is fixed: context, event, timestamp, focusX, focusY, scaleFactor.
     */
    override fun toJSONArray(): JSONArray {
        val jsonArray = JSONArray()
        jsonArray.put(contextID)
        jsonArray.put(eventID)
        jsonArray.put(timestamp)
        jsonArray.put(focusX)
        jsonArray.put(focusY)
        jsonArray.put(scaleFactor)
        return jsonArray
    }
}
