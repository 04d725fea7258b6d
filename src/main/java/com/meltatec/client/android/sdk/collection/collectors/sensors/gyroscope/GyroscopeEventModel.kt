/*
 * Holds one gyroscope reading with its context and event identifiers and turns it into a compact
 * positional JSON array for sending.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.gyroscope

import app.events2.BaseMessage
import org.json.JSONArray

class GyroscopeEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val x: Double,
    val y: Double,
    val z: Double
) :
    BaseMessage() {

    override fun toJSONArray(): JSONArray {
        val eventArr = JSONArray()
        eventArr.put(contextID)
        eventArr.put(eventID)
        eventArr.put(timestamp)
        // A constant true always fills the fourth slot, ahead of x, y and z, so adding or
        // reordering entries shifts every later field.
        eventArr.put(true)
        eventArr.put(x)
        eventArr.put(y)
        eventArr.put(z)
        return eventArr
    }
}
