/*
 * Holds the instrumented application's name and package and serializes them under the
 * ApplicationName feature name.
 */
package com.meltatec.client.android.sdk.collection.collectors.application

import app.collector.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

/**
 * Basic information regarding the instrumented application, its name and package.
 */
@Suppress("unused")
class ApplicationNameModel(val applicationName: String, val packageName: String) : StaticCollectionItem() {

    override fun toJSONArray(): JSONArray {
        val rand = JSONArray()
        rand.put(clearNull(applicationName))
        rand.put(clearNull(packageName))
        // The result has the shape [featureName, [applicationName, packageName]], with each value
        // passed through clearNull.
        return buildStatic(CollectorId.ApplicationName.featureName(), rand)
    }

}
