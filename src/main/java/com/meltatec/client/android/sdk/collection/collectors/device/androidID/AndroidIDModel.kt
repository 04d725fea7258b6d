/*
 * Wraps one Android ID string and serializes it through buildStatic, tagged with the message ID of
 * the AndroidID collector.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.androidID

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

internal class AndroidIDModel(val androidID: String)
    : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorId.AndroidID.messageId, androidID)

    }

}
