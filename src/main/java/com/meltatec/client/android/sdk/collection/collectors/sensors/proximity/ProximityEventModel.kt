package com.meltatec.client.android.sdk.collection.collectors.sensors.proximity

import app.events2.BaseMessage
import org.json.JSONArray

/**
 * Internal
 * A data class that represents Proximity event data that will be sent.
 */
internal class ProximityEventModel(
        /**
         * An id of the current context or screen.
         */
        val contextID: Int,
        /**
         * The relative number of the current event in the collection cycle.
         */
        val eventID: Long,
        /**
         * The timestamp of the current event.
         */
        val timestamp: Long,
        /**
         * The proximity magnitude.
         */
        val proximity: Double) : BaseMessage() {

    /**
     * Serialised positionally with no keys: the receiver relies on the order context id, event id,
     * timestamp, proximity. Reordering or inserting a field breaks parsing.
     */
    override fun toJSONArray(): JSONArray {
        return JSONArray().apply {
            put(contextID)
            put(eventID)
            put(timestamp)
            put(proximity)
        }
    }

}
