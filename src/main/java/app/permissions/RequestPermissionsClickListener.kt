/*
 * Dialog click listener that, on any button, hands its permission list to the activity's f.
 */
package app.permissions

import android.content.DialogInterface
import com.zenratro.permissions.PermissionsActivity

class RequestPermissionsClickListener(
    val activity: PermissionsActivity,
    val permissions: List<Permission>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.f(permissions)
    }
}
