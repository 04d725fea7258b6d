/*
 * Reads the current UTC offset from the injected TimeZone wrapper and returns it in minutes as a
 * TimeZoneModel tied to the Timezone collector id.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.timezone

import activity.events.GeneralUtils
import app.collector.CollectorId
import app.collector.ConfigKey
import app.collector2.ModelCollector
import com.meltatec.client.android.sdk.wrappers.TimeZone

class TimeZoneCollector(
    private val timeZone: TimeZone,
    private val utils: GeneralUtils
) : ModelCollector<TimeZoneModel>() {

    override fun runCollection(): TimeZoneModel {
        // Offset in minutes
        return TimeZoneModel(
            (timeZone.getOffset(System.currentTimeMillis())) / 1000 / 60
        )
    }

    override fun getCollectorID(): CollectorId {
        return CollectorId.Timezone
    }

    override fun getFriendlyName(): String {
        return "time_zone"
    }

    override fun getConfigKey(): ConfigKey {
        return ConfigKey.enableTimeZoneFeature
    }
}
