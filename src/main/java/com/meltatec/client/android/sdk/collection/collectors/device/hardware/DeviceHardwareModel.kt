/*
 * Holds one hardware string and serializes it through buildStatic, tagged with the message ID of
 * the DeviceHardware collector.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.hardware

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

internal class DeviceHardwareModel(val hardware: String)
    : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorId.DeviceHardware.messageId, hardware)

    }

}
