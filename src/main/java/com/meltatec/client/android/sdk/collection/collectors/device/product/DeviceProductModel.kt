/*
 * Holds the collected product string and serializes it with the inherited buildStatic, tagged with
 * the same DeviceProduct id the collector declares.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.product

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class DeviceProductModel(
    val product: String
) : StaticCollectionItem() {

    override fun toJSONArray(): JSONArray {
        return buildStatic(
            CollectorId.DeviceProduct.id,
            product
        )
    }
}
