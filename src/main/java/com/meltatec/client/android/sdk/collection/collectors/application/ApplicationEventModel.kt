/*
 * Holds one application foreground or background transition and serializes it for sending.
 */
package com.meltatec.client.android.sdk.collection.collectors.application

import messaging.BaseMessage
import org.json.JSONArray

@Suppress("unused")
class ApplicationEventModel(val contextID: Int, val eventID: Long, val timestamp: Long, val applicationLocation: ApplicationLocation) : BaseMessage() {

    override fun toJSONArray(): JSONArray {
        val content = JSONArray()
        content.put(contextID)
        content.put(eventID)
        content.put(timestamp)
        // The enum's ordinal is sent, so reordering ApplicationLocation constants changes the
        // values this array emits.
        content.put(applicationLocation.ordinal)

        return content
    }

}
