/*
 * Turns the supported sensor list into a static collection item tagged with the SensorList id.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.sensorlist

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

internal class SensorListModel(val sensorList: List<String>): StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        // The names become one JSON array, in list order.
        return buildStatic(CollectorId.SensorList.getID(), JSONArray(sensorList))
    }
}
