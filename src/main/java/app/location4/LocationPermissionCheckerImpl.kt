/*
 * Answers the permission contract from the context's current grant state. A granted permission
 * gives Success(true) and a missing one gives an Error carrying the matching GeolocationError, so
 * Success(false) never occurs.
 */
package app.location4

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import app.result4.Result2
import com.rensatec.ethermobilesdk.devicemanager.model.output.error.DeviceManagerError.GeolocationError

internal class LocationPermissionCheckerImpl(
    private val context: Context
) : LocationPermissionChecker {

    override fun checkFineLocation(): Result2<Boolean> {
        // checkSelfPermission only reports the current grant and never prompts the user.
        return if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Result2.Success(true)
        } else {
            Result2.Error(GeolocationError.AccessFineLocationNotGranted())
        }
    }

    override fun checkCoarseLocation(): Result2<Boolean> {
        return if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Result2.Success(true)
        } else {
            Result2.Error(GeolocationError.AccessCoarseLocationNotGranted())
        }
    }

}
