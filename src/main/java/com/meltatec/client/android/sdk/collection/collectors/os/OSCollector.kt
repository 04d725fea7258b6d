/*
 * Reports the version string from BuildInfo as an OSModel under the OS collector ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.os

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

class OSCollector(private val buildInfo: BuildInfo) : ModelCollector<OSModel>() {

    override val collectorID: CollectorId = CollectorId.OS

    override fun runCollection(): OSModel {
        // Read from buildInfo on every run rather than stored by the collector.
        return OSModel(buildInfo.version)
    }

    override fun getConfigKey() = ConfigKey.enableOSVersionFeature

    override fun getFriendlyName() = "os"

}
