/*
 * Carries one orientation event as a BaseMessage and serializes it as a flat JSON array, while the
 * getters expose the same four private fields.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.orientation

import app.events2.BaseMessage

import org.json.JSONArray

class DeviceOrientationModel(
        private val contextID: Int,
        private val eventID: Long,
        private val timestamp: Long,
        private val orientation: Int) : BaseMessage() {
    override fun toJSONArray(): JSONArray {
        // Elements are positional, with no keys: contextID, eventID, timestamp, then orientation.
        val array =  JSONArray()
        array.put(contextID)
        array.put(eventID)
        array.put(timestamp)
        array.put(orientation)
        return array
    }

    fun getContextID(): Int {return contextID}
    fun getEventID(): Long {return eventID}
    fun getTimestamp(): Long {return timestamp}
    fun getOrientation(): Int {return orientation}
}
