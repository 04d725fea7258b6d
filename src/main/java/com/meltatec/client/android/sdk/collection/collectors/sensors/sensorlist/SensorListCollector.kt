/*
 * Collects the names of the sensors that the sensor service reports as supported and returns them
 * as one model, identified to the collector framework by the SensorList id and the isSensorList
 * config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.sensorlist

import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector
import com.meltatec.client.android.sdk.collection.SensorService

internal class SensorListCollector(private var sensorService: SensorService) : ModelCollector<SensorListModel>() {

    override val collectorID: CollectorId
        get() = CollectorId.SensorList

    override val configKey: ConfigKey
        get() = ConfigKey.isSensorList

    override val friendlyName: String
        get() = "sensor_list"

    override fun runCollection(): SensorListModel {

        // Each run reads the list afresh and keeps nothing between runs.
        val sensorList = sensorService.supportedSensors
        return SensorListModel(sensorList)
    }

}
