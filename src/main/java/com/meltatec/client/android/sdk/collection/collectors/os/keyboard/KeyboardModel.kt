/*
 * Holds keyboard name strings and serializes them under the Keyboards collector ID key.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.keyboard

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class KeyboardModel(
    val keyboardList: List<String>) : StaticCollectionItem() {


    /**
     * List order is kept; an empty list gives an empty nested array.
     */
    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.Keyboards.key(), JSONArray(keyboardList))

}
