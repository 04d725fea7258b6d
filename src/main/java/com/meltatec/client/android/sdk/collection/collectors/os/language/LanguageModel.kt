/*
 * Holds language strings and serializes them under the Language collector ID key.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.language

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class LanguageModel(val languagesList: List<String>) : StaticCollectionItem() {


    /**
     * Wrapped as a nested JSONArray keeping list order; an empty list gives an empty one.
     */
    override fun toJSONArray(): JSONArray = buildStatic(CollectorId.Language.key(), JSONArray(languagesList))

}
