/*
 * Contract for suspending producers of an optional fingerprint string from activity, sensors and
 * action.
 */
package app.fingerprint

import android.app.Activity
import app.sensor.Sensors

interface FingerprintSource {
    suspend fun generate(activity: Activity, sensors: Sensors, appAction: String): String?
}
