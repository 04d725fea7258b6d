/*
 * Holds the device model string and serializes it through buildStatic, tagged with the DeviceModel
 * collector ID value.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.model

import app.collector.CollectorId

import com.meltatec.client.android.sdk.collection.StaticCollectionItem

import org.json.JSONArray

class DeviceModelModel(val model: String) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorId.DeviceModel.value(), model)
    }
}
