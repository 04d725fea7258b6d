/*
 * Holds one clipboard event, with a hash and optional text, and serializes it as a positional JSON
 * array.
 */
package com.meltatec.client.android.sdk.collection.collectors.clipboard

import app.events2.BaseMessage
import org.json.JSONArray

internal class ClipboardEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val eventType: ClipEventType,
    val hash: Int,
    val text: String?
    ) : BaseMessage() {
    override fun toJSONArray(): JSONArray {
        return JSONArray().apply {
            put(contextID)
            put(eventID)
            put(timestamp)
            // The type is sent as its ordinal, so enum order sets the serialized value; for
            // example, PASTE is 1.
            put(eventType.ordinal)
            put(hash)
            put(clearNull(text))
        }
    }

}
