/*
 * Collector that calls the hardware service for the core count each time runCollection runs and
 * wraps it in a DeviceCoresModel. It is switched on through the cores feature config key and
 * reports itself as "cores".
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector
import com.meltatec.client.android.sdk.core.device.HardwareService

class DeviceCoresCollector(
        private val hardwareService: HardwareService
) : ModelCollector<DeviceCoresModel>() {
    override fun getCollectorID(): CollectorId = CollectorId.DeviceCores
    override fun getConfigKey(): ConfigKey = ConfigKey.enableCoresFeature
    override fun getFriendlyName(): String = "cores"
    override fun runCollection(): DeviceCoresModel = DeviceCoresModel(
            hardwareService.numberOfCores()
    )
}
