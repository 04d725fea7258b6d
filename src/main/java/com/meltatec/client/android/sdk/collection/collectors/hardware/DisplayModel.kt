/*
 * Holds a display's colour depth, pixel width and height, and x and y density, and writes them as
 * a static display collection item.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import app.collector.CollectorId

import com.meltatec.client.android.sdk.collection.StaticCollectionItem

import org.json.JSONArray

class DisplayModel(
        val colorDepth: Int,
        val width: Int,
        val height: Int,
        val xdpi: Float,
        val ydpi: Float
) : StaticCollectionItem() {

    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorId.Display.value, JSONArray().apply {
            put(colorDepth)
            put(width)
            put(height)
            // Two fixed -1 slots follow height, so the array order is depth, width, height, -1,
            // -1, xdpi, ydpi (indices 0 to 6).
            put(-1)
            put(-1)
            put(xdpi)
            put(ydpi)
        })
    }
}
