/*
 * Carries one filtered accelerometer reading and serializes it as a JSON array without keys.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer

import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class AccelerometerEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val x: Double,
    val y: Double,
    val z: Double
) : StaticCollectionItem() {

    override fun toJSONArray(): JSONArray {
        // Position is the only label in the array, so changing the order of the puts changes what
        // each slot means.
        val resArray = JSONArray()
        resArray.put(contextID)
        resArray.put(eventID)
        resArray.put(timestamp)
        resArray.put(x)
        resArray.put(y)
        resArray.put(z)
        return resArray
    }
}
