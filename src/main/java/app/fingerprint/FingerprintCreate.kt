package app.fingerprint

import android.app.Activity
import app.sensor.Sensors

/** Makes the device fingerprint block of an app action from the readings of the device's sensors. */
class FingerprintCreate {
    fun generateFingerpintKey(
        appActionKey: String, accelerometerY: Float, accelerometerZ: Float, pressure: Float, size: Float,
        activity: Activity, overLayout: String,
    ): String = generateFingerprintBlock(activity, Sensors(accelerometerY, accelerometerZ, pressure, size, overLayout), appActionKey).orEmpty()
}
