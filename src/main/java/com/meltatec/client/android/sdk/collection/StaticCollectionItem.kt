package com.meltatec.client.android.sdk.collection

import messaging.BaseMessage
import org.json.JSONArray

/**
 * The base class of all collection models with static field values.
 */
abstract class StaticCollectionItem : BaseMessage() {
    /**
     * Produces a two-element array, feature name first and then the data, so every static item has
     * the same shape.
     */
    fun buildStatic(featureName: String, data: Any?): JSONArray {
        val message = JSONArray()
        message.put(featureName)
        message.put(data)
        return message
    }
}
