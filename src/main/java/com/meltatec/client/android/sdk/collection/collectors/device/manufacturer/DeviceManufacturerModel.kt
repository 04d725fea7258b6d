/*
 * Holds the manufacturer string and serializes it through buildStatic, tagged with the
 * DeviceManufacturer collector ID value.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.manufacturer

import app.collector.CollectorId

import com.meltatec.client.android.sdk.collection.StaticCollectionItem

import org.json.JSONArray

class DeviceManufacturerModel(val manufacturer: String) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.DeviceManufacturer.value(), manufacturer)
}
