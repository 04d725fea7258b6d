package app.listener

import android.app.Activity
import android.content.Intent
import app.permission.PermissionReport
import ut0.DetectionError
import com.rensatec.cells.pluginkit.permission.PermissionActivity

/**
 * Runs Android's permission request in [PermissionActivity] and hands its report to the listener
 * that asked.
 */
object PermissionRequester {
    private var pending: ResultListener? = null

    @JvmStatic
    fun request(activity: Activity, permissions: Array<String>, listener: ResultListener) {
        pending = listener
        activity.startActivity(
            Intent(activity, PermissionActivity::class.java).putExtra("permissions", permissions),
        )
    }

    /** Called by [PermissionActivity] with the user's answer; the listener is told once. */
    @JvmStatic
    fun deliver(report: PermissionReport) {
        val listener = pending
        pending = null
        listener?.onResult(DetectionError(report.granted, report.denied))
    }
}
