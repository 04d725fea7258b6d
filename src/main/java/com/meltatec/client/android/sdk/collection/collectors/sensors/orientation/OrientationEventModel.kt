/*
 * Holds one orientation reading and writes it as a positional JSON array whose element order is
 * the format.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.orientation

import model.BaseMessage
import org.json.JSONArray

class OrientationEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val alpha: Double,
    val beta: Double,
    val gamma: Double
) : BaseMessage() {

    override fun toJSONArray(): JSONArray = JSONArray().apply {
        put(contextID)
        put(eventID)
        put(timestamp)
        // The value is always true, and it moves alpha to index four, after the timestamp.
        put(true) // constant flag
        put(alpha)
        put(beta)
        put(gamma)
    }
}
