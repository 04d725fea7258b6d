/*
 * Supplies the orientation sensor settings by reading configuration keys each time a property is
 * read, so the values follow the repository rather than being fixed when the object is built.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.orientation

import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings
import configuration.ConfigurationRepository

class OrientationCollectorSettings(
    private val configurationRepository: ConfigurationRepository
) : InteractionSensorSettings() {

    override val samplePeriod: Long
        get() = configurationRepository.getLong("orientationEventsSamplePeriod")

    /**
     * The key has no orientation prefix, unlike the sample period and registration delay keys.
     */
    override val sensorPrecision: Int
        get() = configurationRepository.getInt("sensorsDecimalPrecisionPoints")

    override val sensorRegistrationDelay: Int
        get() = configurationRepository.getInt("orientationEventsSensorRegistrationDelay")

    /**
     * This key also has no orientation prefix.
     */
    override val isMotionAroundTouch: Boolean
        get() = configurationRepository.getBoolean("isMotionAroundTouch")
}
