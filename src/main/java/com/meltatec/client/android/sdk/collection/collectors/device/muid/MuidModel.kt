/*
 * Holds the muid string and serializes it through buildStatic, tagged with the MUID collector ID
 * value.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.muid

import app.collector.CollectorId

import com.meltatec.client.android.sdk.collection.StaticCollectionItem

import org.json.JSONArray

class MuidModel(val muid: String) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.MUID.value(), muid)
}
