/*
 * Holds one location reading and writes it as a positional JSON array, so the order of the put
 * calls, with longitude before latitude, is the format readers index by.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.location

import model.BaseMessage
import org.json.JSONArray

class LocationEventModel(
    val contextID: Int,
    val eventID: Long,
    val timestamp: Long,
    val longitude: Double,
    val latitude: Double,
    val accuracy: Double,
    val speed: Float,
    val provider: String?
) : BaseMessage() {

    override fun toJSONArray(): JSONArray = JSONArray().apply {
        put(contextID)
        put(eventID)
        put(timestamp)
        put(longitude)
        put(latitude)
        put(accuracy)
        put(speed)
        // Provider is the only nullable field, so it alone goes through clearNull before being
        // added.
        put(clearNull(provider))
    }
}
