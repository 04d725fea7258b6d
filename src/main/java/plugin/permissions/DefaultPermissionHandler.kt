/*
 * Maps a permission alias to its Android permissions through PermissionGroups, then either
 * requests them or classifies their current state. Before each request, requestPermissions stores
 * a true flag for every permission in the group in the "permission.plugin.id" preferences.
 * checkPermissionStatus later reads those flags to tell a group that was already requested and can
 * no longer show a rationale from one that was never requested. An unknown alias gives an empty
 * DetectionError result or UNKNOWN.
 */
package plugin.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.listener.PermissionRequester
import app.listener.ResultListener
import ut0.DetectionError

class DefaultPermissionHandler : PermissionHandler {
    override fun requestPermissions(activity: Activity, permission: String, listener: ResultListener) {
        val permissions = PermissionGroups.permissionGroups[permission]
        if (permissions != null) {
            // The flags are written before the request, so a later status check can tell that the
            // group has been asked for at least once.
            activity.getSharedPreferences("permission.plugin.id", Context.MODE_PRIVATE).edit {
                permissions.forEach { groupPermission -> putBoolean(groupPermission, true) }
            }
            PermissionRequester.request(activity, permissions, listener)
        } else {
            // An alias that is not in PermissionGroups requests nothing and reports a
            // DetectionError built from two empty lists.
            listener.onResult(
                DetectionError(
                    listOf(),
                    listOf()
                )
            )
        }
    }

    override fun checkPermissionStatus(activity: Activity, permission: String): PermissionStatus {
        val permissions = PermissionGroups.permissionGroups[permission]
        if (permissions != null) {
            // The check stops at the first permission in the group that is not granted, so GRANTED
            // is returned only when every permission in the group is granted.
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    for (groupPermission in permissions) {
                        // The first group permission without a rationale decides the result. It
                        // gives PERMANENTLY_DENIED if any permission in the group was flagged as
                        // requested, else DENIED. Example: for "location", if fine is denied,
                        // coarse shows no rationale and coarse is flagged true, the result is
                        // PERMANENTLY_DENIED.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, groupPermission)) {
                            // The file name must match the one written in requestPermissions.
                            return if (activity.getSharedPreferences("permission.plugin.id", Context.MODE_PRIVATE).run {
                                    permissions.any {
                                        getBoolean(it, false)
                                    }
                                }) {
                                PermissionStatus.PERMANENTLY_DENIED
                            } else {
                                PermissionStatus.DENIED
                            }
                        }
                    }
                    // Reached only when a rationale may be shown for every permission in the
                    // group.
                    return PermissionStatus.DENIED
                }
            }
            return PermissionStatus.GRANTED
        }
        // UNKNOWN is returned only for an alias missing from PermissionGroups.
        return PermissionStatus.UNKNOWN
    }
}
