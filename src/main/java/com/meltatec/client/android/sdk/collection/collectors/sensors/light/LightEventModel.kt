/*
 * Holds one light sensor reading and turns it into a positional JSON array of identifiers,
 * timestamp and luminance.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.light

import app.events2.BaseMessage
import org.json.JSONArray

class LightEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val luminance: Double
) :
    BaseMessage() {

    override fun toJSONArray(): JSONArray {
        val eventArr = JSONArray()
        eventArr.put(contextID)
        eventArr.put(eventID)
        eventArr.put(timestamp)
        // No constant flag comes before the reading here, so luminance is the fourth entry, unlike
        // in the gyroscope array.
        eventArr.put(luminance)
        return eventArr
    }
}
