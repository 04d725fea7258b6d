/*
 * Supplies broadcast intent action strings for activity-recognition and geofence callbacks, plus
 * an Android 11 (API 30) or later flag.
 */
package app.location.codes

import activityrecognition.DetectedActivityCallback
import android.os.Build
import geofencing.GeofenceResultCallback

object LocationBroadcastActions {
    val IS_R_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /**
     * Built from the callback's canonical class name, so moving or renaming that class changes the
     * action string on both sender and receiver.
     */
    val DETECTED_ACTIVITY_ACTION: String = "${DetectedActivityCallback::class.java.canonicalName}.DETECTED_ACTIVITY"
    val GEOFENCE_TRANSITION_ACTION: String = "${GeofenceResultCallback::class.java.canonicalName}.GEOFENCE_TRANSITION"
}
