/*
 * Turns the RAM size from the hardware service into a device memory model, under the device memory
 * collector id and the memory feature config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.hardware

import app.collector.CollectorId
import app.collector.ConfigKey

import app.collector2.ModelCollector

import com.meltatec.client.android.sdk.core.device.HardwareService

import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.pow

class MemoryCollector(private val hardwareService: HardwareService) :
	ModelCollector<DeviceMemoryModel>() {

	override val friendlyName: String
		get() = "device_memory"

	override val collectorID: CollectorId
		get() = CollectorId.DeviceMemory

	override val configKey: ConfigKey
		get() = ConfigKey.enableMemoryFeature

	override fun runCollection(): DeviceMemoryModel {
		val ram = hardwareService.getRAM()
		// Round the RAM size up to a power of two, then divide by 1024²; negative sizes report 0
		val memory = if (ram >= 0.0) 2.0.pow(ceil(ln(ram) / ln(2.0))) / 1024.0.pow(2.0) else 0.0
		return DeviceMemoryModel(memory)
	}
}
