/*
 * Static collection item that carries device memory as a Double and serializes it under the
 * DeviceMemory collector key through buildStatic.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class DeviceMemoryModel(val deviceMemory: Double) : StaticCollectionItem() {

    override fun toJSONArray(): JSONArray =
            buildStatic(CollectorId.DeviceMemory.key, deviceMemory)
}
