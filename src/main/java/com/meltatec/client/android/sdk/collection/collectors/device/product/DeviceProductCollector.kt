/*
 * Collects the device product string: runCollection reads buildInfo.product and wraps it in a
 * DeviceProductModel, registered under the DeviceProduct collector id and the
 * enableDeviceProductFeature config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.product

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

class DeviceProductCollector(
    private val buildInfo: BuildInfo
) : ModelCollector<DeviceProductModel>() {

    override val collectorID = CollectorId.DeviceProduct

    override val friendlyName = "device_product"

    override val configKey = ConfigKey.enableDeviceProductFeature

    override fun runCollection() =
        DeviceProductModel(buildInfo.product)
}
