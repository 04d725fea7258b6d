/*
 * Wraps the collected language string and serializes it through the inherited buildStatic, keyed
 * by the MainLanguage collector id's key.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.mainLanguage

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class MainLanguageModel(val mainLanguage: String) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorId.MainLanguage.key(), mainLanguage)
    }
}
