/*
 * Static collection item that serializes the device core count under the DeviceCores collector key
 * via buildStatic.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class DeviceCoresModel(
        val deviceCores: Int
) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.DeviceCores.key, deviceCores)
}
