/*
 * Reports a version string, fixed at construction, as a LibraryVersionModel under the
 * LibraryVersion collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.library

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector

class LibraryVersionCollector(private val versionName: String) : ModelCollector<LibraryVersionModel>()  {

    override val collectorID: CollectorId = CollectorId.LibraryVersion

    override fun runCollection(): LibraryVersionModel {
        // Each call builds a fresh model from the stored string, so repeated runs give equal
        // values.
        return LibraryVersionModel(versionName)
    }

    override fun getConfigKey() = ConfigKey.enableVersionFeature

    override fun getFriendlyName() = "version_client"

}
