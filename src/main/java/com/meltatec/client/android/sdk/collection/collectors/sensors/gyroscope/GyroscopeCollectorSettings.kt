/*
 * Supplies the gyroscope collector's tuning values by reading fixed configuration keys from the
 * repository on each call, so a changed configuration takes effect on the next read. The threshold
 * reads the raw configuration directly while holding the repository lock, unlike the other values,
 * which go through the typed getters.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.gyroscope

import com.meltatec.client.android.sdk.collection.collectors.sensors.InteractionSensorSettings
import configuration.ConfigurationRepository
import java.util.concurrent.locks.Lock

class GyroscopeCollectorSettings(private val configurationRepository: ConfigurationRepository) :
    InteractionSensorSettings() {

    override fun getSamplePeriod(): Long =
        configurationRepository.getLong("gyroEventsSamplePeriod")

    override fun getSensorPrecision(): Int =
        configurationRepository.getInt("sensorsDecimalPrecisionPoints")

    override fun getSensorRegistrationDelay(): Int =
        configurationRepository.getInt("gyroEventsSensorRegistrationDelay")

    override fun isMotionAroundTouch(): Boolean =
        configurationRepository.getBoolean("isMotionAroundTouch")

    val threshold: Double
        get() {
            // Read the value under the repository's lock
            val lock: Lock = configurationRepository.lock
            lock.lock()
            try {
                return configurationRepository.configuration.optDouble("gyroEventsThreshold")
            } finally {
                // Unlocking in finally releases the lock even if the read throws, so other readers
                // are not blocked.
                lock.unlock()
            }
        }
}
