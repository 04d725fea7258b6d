/*
 * Provides the device build fingerprint as a model collector. Each runCollection call reads
 * BuildInfo.fingerprint and wraps it in a DeviceFingerprintModel. The collector is tied to the
 * DeviceFingerprint ID and the enableDeviceFingerprintFeature config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.device.fingerprint

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector
import com.meltatec.client.android.sdk.wrappers.BuildInfo

internal class DeviceFingerprintCollector(
        private val buildInfo: BuildInfo
) : ModelCollector<DeviceFingerprintModel>() {


    override val collectorID = CollectorId.DeviceFingerprint


    override val configKey = ConfigKey.enableDeviceFingerprintFeature


    override val friendlyName = "device_fingerprint"

    override fun runCollection(): DeviceFingerprintModel {
        return DeviceFingerprintModel(buildInfo.fingerprint)

    }


}
