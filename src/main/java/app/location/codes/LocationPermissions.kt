package app.location.codes

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

object LocationPermissions {
    /** True when the app holds the fine or the coarse location permission. */
    fun isGranted(context: Context): Boolean =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
}
