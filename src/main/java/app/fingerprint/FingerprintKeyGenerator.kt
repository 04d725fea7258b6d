/*
 * Computes a fingerprint key string with a new FingerprintCreate on Dispatchers.Default, so a
 * main-thread caller suspends rather than blocks. The action key, five Sensors properties and the
 * activity are passed through to it.
 */
package app.fingerprint

import android.app.Activity
import app.sensor.Sensors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FingerprintKeyGenerator : FingerprintSource {

    override suspend fun generate(
            activity: Activity,
            sensors: Sensors,
            appActionKey: String
    ): String = withContext(Dispatchers.Default) {
        FingerprintCreate().generateFingerpintKey(
            appActionKey,
            sensors.accelerometerY,
            sensors.accelerometerZ,
            sensors.pressure,
            sensors.size,
            activity,
            sensors.overLayout
        )
    }
}
