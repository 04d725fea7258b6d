/*
 * Wraps an IMEI string, which may be null, and writes it as a static collection item under the
 * IMEI collector id.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import app.collector.CollectorId

import com.meltatec.client.android.sdk.collection.StaticCollectionItem

import org.json.JSONArray

class ImeiModel(val imei: String?) : StaticCollectionItem() {

	override fun toJSONArray(): JSONArray {
		return buildStatic(CollectorId.Imei.value, imei)
	}

}
