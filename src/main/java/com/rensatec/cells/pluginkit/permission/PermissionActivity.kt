/*
 * Asks the system for the runtime permissions named in the "permissions" string-array extra as
 * soon as the activity is created, using request code 4726. When the answer arrives, it sorts each
 * name into a granted or a denied list, hands both to PermissionRequester as one PermissionReport,
 * and then finishes. The activity does nothing else, so the result callback is the only path out
 * of a started request.
 */
package com.rensatec.cells.pluginkit.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import app.listener.PermissionRequester
import app.permission.PermissionReport
import app.permission.toPermissions

class PermissionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissions = intent.getStringArrayExtra("permissions")
        permissions?.let {
            ActivityCompat.requestPermissions(this, it, 4726)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val permissionReport = ArrayList<String>()
        val errorsReport = ArrayList<String>()
        // An empty grantResults array marks every requested name as denied. If the request code is
        // not 4726 and results are present, both lists stay empty but a report is still delivered.
        if (grantResults.isEmpty()) errorsReport.addAll(permissions)
        else if (requestCode == 4726) {
            (0 until permissions.size).forEach { index ->
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    permissionReport.add(permissions[index])
                } else {
                    errorsReport.add(permissions[index])
                }
            }
        }

        // The granted list is mapped with true and the denied list with false, and the report goes
        // to the requester that started this activity.
        PermissionRequester.deliver(PermissionReport(permissionReport.toPermissions(this, true),
                errorsReport.toPermissions(this, false)))

        // Finishing only after delivery means the report is sent before the activity goes away.
        finish()
    }
}
