package activityrecognition

import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import logging.Logger2

/** Logs the outcome of an activity-recognition update request; its name prefixes the broadcast action. */
class DetectedActivityCallback : ResultCallback<Status> {
    override fun onResult(status: Status) {
        if (status.isSuccess) Logger2.log("Activity recognition update request successful")
        else Logger2.logError(null, "Registering failed: " + status.statusMessage)
    }
}
