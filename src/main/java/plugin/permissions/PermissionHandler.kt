/*
 * Declares requesting permissions and checking their status by alias, with results sent to a
 * listener or returned as a PermissionStatus.
 */
package plugin.permissions

import android.app.Activity
import app.listener.ResultListener

interface PermissionHandler {
    fun requestPermissions(activity: Activity, permission: String, listener: ResultListener)
    fun checkPermissionStatus(activity: Activity, permission: String): PermissionStatus
}
