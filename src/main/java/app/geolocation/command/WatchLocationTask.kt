/*
 * Runs a location watch. After checking the interval, it collects the locator's flow for that
 * interval, turning each successful location into an onLocation event on the command's session and
 * each failure into an error on callback. Positions never go through callback's success path, and
 * collection suspends until the flow completes.
 */
package app.geolocation.command

import android.location.Location
import com.rensatec.plugin.geolocation.command.params.WatchLocationParams
import com.rensatec.plugin.geolocation.command.response.LocationPayload
import kotlinx.coroutines.flow.FlowCollector
import app.plugin.ResultSender
import location.Locator
import errors.ErrorCode2
import result.Result2

internal object WatchLocationTask {

    suspend operator fun invoke(
        locator: Locator,
        params: WatchLocationParams?,
        command: WatchLocationCommand,
        callback: ResultSender,
    ) {
        // A null params or interval reports an error here before any watch starts.
        val interval = params?.interval
        if (interval == null) {
            callback.error(ErrorCode2.ErrorDefault)
            return
        }
        // The interval is passed to watchLocation unchanged; no range is checked here.
        locator.watchLocation(interval)
            .collect(WatchLocationCollector(command = command, callback = callback))
    }

    private class WatchLocationCollector(
        private val command: WatchLocationCommand,
        private val callback: ResultSender,
    ) : FlowCollector<Result2<Location>> {
        override suspend fun emit(value: Result2<Location>) {
            when (value) {
                is Result2.Success -> {
                    val location = value.value
                    // Only latitude, longitude, altitude and accuracy are copied; other Location
                    // fields are dropped.
                    val onLocationParams = LocationPayload(
                        latitude = location.latitude,
                        longitude = location.longitude,
                        altitude = location.altitude,
                        accuracy = location.accuracy,
                    )
                    command.session.sendEvent("onLocation", onLocationParams)
                }

                is Result2.Failure -> callback.error(ErrorCode2.ErrorDefault)
            }
        }
    }
}
