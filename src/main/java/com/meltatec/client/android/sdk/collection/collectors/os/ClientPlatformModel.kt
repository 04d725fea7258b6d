/*
 * Holds the platform label built by ClientPlatformCollector and serializes it via buildStatic
 * under the ClientPlatform collector ID key.
 */
package com.meltatec.client.android.sdk.collection.collectors.os

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class ClientPlatformModel(val platform: String) : StaticCollectionItem() {


    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.ClientPlatform.key(), platform)

}
