/*
 * Provides the device hardware name as a model collector. Each runCollection call reads
 * BuildInfo.hardware and wraps it in a DeviceHardwareModel. The collector is tied to the
 * DeviceHardware ID and the enableDeviceHardwareFeature config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.hardware

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

internal class DeviceHardwareCollector(
        private val buildInfo: BuildInfo
) : ModelCollector<DeviceHardwareModel>() {


    override val collectorID = CollectorId.DeviceHardware


    override val configKey = ConfigKey.enableDeviceHardwareFeature


    override val friendlyName = "device_hardware"

    override fun runCollection(): DeviceHardwareModel {
        return DeviceHardwareModel(buildInfo.hardware)

    }


}
