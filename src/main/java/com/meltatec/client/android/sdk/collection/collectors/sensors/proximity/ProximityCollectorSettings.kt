/*
 * Supplies the proximity sensor's registration delay and sample period to the shared sensor
 * collector settings, reading each from the configuration repository by its own key.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.proximity

import com.meltatec.client.android.sdk.collection.collectors.sensors.SensorCollectorSettings
import configuration.ConfigurationRepository

/**
 * Internal
 * Proximity collector settings based on configuration
 */
internal class ProximityCollectorSettings(private val configurationRepository: ConfigurationRepository) : SensorCollectorSettings() {

    /**
     * There is no backing field, so each read goes back to the repository.
     */
    override val sensorRegistrationDelay: Int
        get() = configurationRepository.getInt("proximityEventsSensorRegistrationDelay")

    override val samplePeriod: Long
        get() = configurationRepository.getLong("proximityEventsSamplePeriod")

}
