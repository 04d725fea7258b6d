package com.meltatec.client.android.sdk.collection.collectors.sensors.significantMotion

import app.events2.BaseMessage
import org.json.JSONArray

/**
 * Internal
 * A data class that represents Significant motion event data that will be sent.
 */
internal class SignificantMotionEventModel(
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
        val timestamp: Long) : BaseMessage() {

    /**
     * Positional array in the fixed order context id, event id, timestamp. Significant motion
     * carries no magnitude, so there is no fourth value, unlike the proximity event.
     */
    override fun toJSONArray(): JSONArray {
        return JSONArray().apply {
            put(contextID)
            put(eventID)
            put(timestamp)
        }
    }

}
