/*
 * Serializes one context change as a six-slot JSON array: context ID, class name, title and
 * timestamp, followed by a fixed empty string and a fixed -1 in the last two positions.
 */
package com.meltatec.client.android.sdk.collection.collectors.context

import app.events2.BaseMessage
import org.json.JSONArray

/**
 * Holds a collected context change event.
 */
internal class ContextChangeModel(val contextID: Int, val className: String?,
                                  val title: String?, val timestamp: Long,
                                 ) : BaseMessage() {

    override fun toJSONArray(): JSONArray {
        val output = JSONArray()
        output.put(this.contextID)
        output.put(this.className)
        output.put(this.title)
        output.put(this.timestamp)
        output.put("")
        output.put(-1)
        return output
    }

}
