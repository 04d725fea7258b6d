/*
 * Reports a source string given at construction as a SourceModel, tagged with the DeviceSource
 * collector ID and the enableSourceFeature config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.library

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector

class SourceCollector(val source: String) : ModelCollector<SourceModel>() {

    override val collectorID: CollectorId = CollectorId.DeviceSource

    override fun runCollection() = SourceModel(source)

    override fun getConfigKey() = ConfigKey.enableSourceFeature

    override fun getFriendlyName() = "device_source"

}
