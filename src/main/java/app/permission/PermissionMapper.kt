/*
 * Maps permission names to Permission values. Granted names are never permanent; a denied name is
 * permanent when the activity should show no rationale for it.
 */
package app.permission

import android.app.Activity
import androidx.core.app.ActivityCompat

internal fun ArrayList<String>.toPermissions(activity: Activity, isGranted: Boolean) = map {
    Permission(it, if (isGranted) false else !ActivityCompat.shouldShowRequestPermissionRationale(activity, it))
}
