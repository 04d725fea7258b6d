/*
 * Wraps a list of Bluetooth JSON objects as a static collection item tagged with the Bluetooth
 * collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray
import org.json.JSONObject

class BluetoothModel(
        val bluetoothList: List<JSONObject>
) : StaticCollectionItem() {
    /**
     * Each JSONObject becomes one element of the array.
     */
    override fun toJSONArray(): JSONArray =
            buildStatic(CollectorId.Bluetooth.key, JSONArray(bluetoothList))
}
