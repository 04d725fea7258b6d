/*
 * Dialog click listener that, on any button, checks each listed permission's grant state with
 * ContextCompat and then closes the activity.
 */
package app.permissions

import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zenratro.permissions.PermissionsActivity
import com.zenratro.permissions.a_2

class PermissionCheckClickListener(
    val activity: PermissionsActivity,
    val permissions: List<Permission>
) : DialogInterface.OnClickListener {

    /**
     * Maps the permissions in list order to a_2.a_3 when granted and to a_2.b_2 otherwise.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // TODO unused.
        val granted: List<a_2> = permissions.map { permission: Permission ->
            when (ContextCompat.checkSelfPermission(activity, permission.id)) {
                PackageManager.PERMISSION_GRANTED -> { a_2.a_3 }
                else -> { a_2.b_2 }
            }
        }
        // Runs after every check, whatever the outcome of the checks.
        activity.finish()
    }
}
