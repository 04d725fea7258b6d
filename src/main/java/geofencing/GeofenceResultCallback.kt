/*
 * Receives the status of a geofencing request from the Google Play services API and only logs it:
 * a success line when it succeeds, otherwise an error line that carries the status message.
 */
package geofencing

import android.annotation.SuppressLint
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import logging.Logger2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

@SuppressLint("UnspecifiedRegisterReceiverFlag")
class GeofenceResultCallback : ResultCallback<Status>, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = throw NullPointerException()

    override fun onResult(status: Status) {
        if (status.isSuccess) {
            Logger2.log("Geofencing update request successful")
        } else {
            status.hasResolution()
            // A status with no message logs the literal text null after the prefix, because string
            // concatenation prints null.
            Logger2.logError(
                null,
                "Registering failed: " + status.statusMessage
            )
        }
    }
}
