/*
 * Holds one MAC address string and serializes it through buildStatic, tagged with the message ID
 * of the MACAddress collector.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.macAddress

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

internal class MACAddressModel(val macAddress: String)
    : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorId.MACAddress.messageId, macAddress)

    }

}
