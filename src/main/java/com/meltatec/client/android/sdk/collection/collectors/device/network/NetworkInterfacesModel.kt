/*
 * Serializes a list of JSON objects as one static item tagged with the NetworkInterfaces collector
 * ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.network

import app.collector.CollectorId

import com.meltatec.client.android.sdk.collection.StaticCollectionItem

import org.json.JSONArray
import org.json.JSONObject

class NetworkInterfacesModel(val networkInterfaces: List<JSONObject>) : StaticCollectionItem() {

    override fun toJSONArray(): JSONArray {
        // Each JSONObject becomes one array element, and an empty list gives an empty array.
        return buildStatic(CollectorId.NetworkInterfaces.value(), JSONArray(networkInterfaces))
    }
}
