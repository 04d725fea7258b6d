/*
 * Holds one long-press record and serializes it as a positional JSON array.
 */
package com.meltatec.client.android.sdk.collection.collectors.gestures

import message.BaseMessage
import org.json.JSONArray

class LongPressEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val x: Float,
    val y: Float
) : BaseMessage() {

    /**
     * The array has no keys, so its order [contextID, eventID, timestamp, x, y] is its only
     * labelling.
     */
    override fun toJSONArray(): JSONArray = JSONArray().apply {
        put(contextID)
        put(eventID)
        put(timestamp)
        put(x)
        put(y)
    }
}
