/*
 * Holds one OS version string and serializes it via buildStatic under the OS collector ID key.
 */
package com.meltatec.client.android.sdk.collection.collectors.os

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class OSModel(val os: String) : StaticCollectionItem() {


    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.OS.key(), os)

}
