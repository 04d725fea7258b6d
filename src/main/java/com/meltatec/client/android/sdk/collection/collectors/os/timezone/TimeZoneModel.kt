/*
 * Holds the offset in minutes and serializes it through the inherited buildStatic under the
 * Timezone collector id's key.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.timezone

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class TimeZoneModel(val timezoneOffset: Int) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorId.Timezone.key(), timezoneOffset)
    }
}
