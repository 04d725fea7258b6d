/*
 * Reads the manufacturer string from the BuildInfo wrapper and wraps it in a
 * DeviceManufacturerModel, reporting under the device_manufacturer name,
 * CollectorId.DeviceManufacturer and the enableDeviceManufacturerFeature config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.manufacturer

import app.collector.CollectorId
import app.collector.ConfigKey

import app.collector2.ModelCollector

import com.meltatec.client.android.sdk.wrappers.BuildInfo

class DeviceManufacturerCollector(private val buildInfo: BuildInfo) : ModelCollector<DeviceManufacturerModel>() {
    /**
     * Builds a new model on every call and caches nothing here.
     */
    override fun runCollection() = DeviceManufacturerModel(buildInfo.manufacturer)

    override val friendlyName: String
        get() = "device_manufacturer"

    override val configKey: ConfigKey
        get() = ConfigKey.enableDeviceManufacturerFeature

    override val collectorID: CollectorId
        get() = CollectorId.DeviceManufacturer
}
