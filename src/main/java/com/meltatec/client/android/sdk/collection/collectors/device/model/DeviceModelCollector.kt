/*
 * Works like the manufacturer collector but reads buildInfo.model, producing a DeviceModelModel
 * under the device_model name, CollectorId.DeviceModel and the enableDeviceModelFeature config
 * key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.model

import app.collector.CollectorId
import app.collector.ConfigKey

import app.collector2.ModelCollector

import com.meltatec.client.android.sdk.wrappers.BuildInfo

class DeviceModelCollector(private val buildInfo: BuildInfo) : ModelCollector<DeviceModelModel>() {
    /**
     * Builds a new model on every call.
     */
    override fun runCollection() = DeviceModelModel(buildInfo.model)
    override val friendlyName: String
        get() = "device_model"

    override val configKey: ConfigKey
        get() = ConfigKey.enableDeviceModelFeature

    override val collectorID: CollectorId
        get() = CollectorId.DeviceModel
}
