/*
 * Filters accelerometer readings by how far each one moves from the previous reading, and buffers
 * only the large moves as AccelerometerEventModel records. Sensor registration and configuration
 * come from the InteractionRelativeSensorEvent parent, as do sensorPrecision, contextIDCache,
 * currentEventId and utils. This class supplies the ids, the names and the per-event logic. lastX,
 * lastY and lastZ carry state from one handleSensorChange call to the next, and start must not be
 * called twice without a stop in between.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.accelerometer

import android.hardware.SensorEvent
import android.os.Handler
import activity.events.GeneralUtils
import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector.DataQueue
import androidx.camera.core.imagecapture.a_2
import com.meltatec.client.android.sdk.collection.InteractionRelativeSensorEvent
import com.meltatec.client.android.sdk.collection.SensorGateKeeper
import com.meltatec.client.android.sdk.collection.SensorService
import com.meltatec.client.android.sdk.events.EventsSubscriber
import configuration.ConfigurationRepository
import logging.Logger
import org.json.JSONException
import kotlin.math.pow
import kotlin.math.sqrt

class AccelerometerCollector(
    sensorService: SensorService,
    sensorThreadHandler: Handler,
    sensorGateKeeper: SensorGateKeeper,
    historyBuffer: DataQueue,
    utils: GeneralUtils,
    eventsSubscriber: EventsSubscriber,
    private var accelerometerSettings: AccelerometerCollectorSettings
) :
    InteractionRelativeSensorEvent<AccelerometerEventModel>(
        historyBuffer,
        sensorService,
        sensorGateKeeper,
        sensorThreadHandler,
        utils,
        eventsSubscriber,
        accelerometerSettings
    ) {

    @Synchronized
    override fun configure(configurationRepository: ConfigurationRepository) {
        // The parent runs first, and threshold is read afterwards, so any change made to the
        // settings object during that call is picked up.
        super.configure(configurationRepository)
        this.threshold = accelerometerSettings.threshold
    }

    override fun getCollectorID(): CollectorId {
        return CollectorId.AccelerometerEvents
    }

    override fun getFriendlyName(): String {
        return "accelerometerEvents"
    }

    override fun getConfigKey(): ConfigKey {
        return ConfigKey.isAccelerometerEvents
    }

    override fun getSensorFriendlyName(): String {
        return SENSOR_FRIENDLY_NAME
    }

    override fun getSensorType(): Int {
        return SENSOR_TYPE_COLLECTOR_CODE
    }

    override fun getSensorTypeString(): String {
        return SENSOR_TYPE_STRING
    }

    //<editor-fold desc="Properties">
    private var lastX = 0.0
    private var lastY = 0.0
    private var lastZ = 0.0
    /**
     * This is compared against the straight-line distance between consecutive raw samples, in the
     * sensor's own units.
     */
    private var threshold = accelerometerSettings.threshold
    //</editor-fold>

    @Throws(JSONException::class)
    override fun handleSensorChange(event: SensorEvent) {
        val x = event.values[0].toDouble()
        val y = event.values[1].toDouble()
        val z = event.values[2].toDouble()

        // Distance from the previous sample
        val avg = sqrt((x - lastX).pow(2.0) + (y - lastY).pow(2.0) + (z - lastZ).pow(2.0))

        // These are updated whether or not the sample is kept, so a slow drift made of small steps
        // never reaches the threshold.
        lastX = x
        lastY = y
        lastZ = z

        // Rounding affects only the stored values; the threshold test uses the unrounded distance.
        val xRounded = utils.roundTo(x, sensorPrecision)
        val yRounded = utils.roundTo(y, sensorPrecision)
        val zRounded = utils.roundTo(z, sensorPrecision)
        if (avg >= this.threshold) {
            addToBuffer(
                AccelerometerEventModel(
                    contextIDCache.get(),
                    currentEventId,
                    utils.toWallClockMillis(event.timestamp),
                    xRounded,
                    yRounded,
                    zRounded
                )
            )
        }
    }

    override fun shouldRecordSample(event: SensorEvent): Boolean {
        // This also requires exactly three values, which is the count handleSensorChange indexes.
        return super.shouldRecordSample(event) && event.values.size == 3
    }

    override fun start() {
        if (this.isStarted) {
            throw a_2.h(
                Logger.instance,
                "Accelerometer events collector is already started. Aborting the start operation.",
                "Accelerometer events collector is already started. Aborting the start operation."
            )
        }
        // isStarted is set only after the parent start returns, so if the parent start fails the
        // flag stays false.
        super.start()
        this.isStarted = true
    }

    override fun stop() {
        super.stop()
        // Clearing the flag allows start to run again later.
        this.isStarted = false
    }

    companion object {
        //<editor-fold desc="Static properties">
        private const val SENSOR_FRIENDLY_NAME = "Accelerometer"
        private const val SENSOR_TYPE_STRING = "android.sensor.accelerometer"
        /**
         * These match Android's accelerometer sensor type constant and type string.
         */
        private const val SENSOR_TYPE_COLLECTOR_CODE = 1
        //</editor-fold>
    }
}
