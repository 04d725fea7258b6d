/*
 * Closes the notification screen. When that screen is its task's root, it first relaunches the
 * app's launch activity in a fresh task, carrying whether the user came from a deep link.
 */
package notification.nocommercial

import android.content.Intent
import android.os.Bundle
import com.rensatec.notifications.activity.NotificationNoCommercialActivity

class RestartOrFinishHandler(private val activity: NotificationNoCommercialActivity) : (Boolean) -> Unit {
    override fun invoke(comesFromDeeplink: Boolean) {
        val extras = Bundle().apply {
            putBoolean(EXTRA_COMES_FROM_DEEPLINK, comesFromDeeplink)
        }
        with(activity) {
            // Only a root activity would leave its task empty after finish, so only then is the
            // app relaunched.
            if (isTaskRoot) {
                packageManager.getLaunchIntentForPackage(packageName)
                    ?.apply {
                        putExtras(extras)
                        // These flags start the launch activity in a new task and clear any
                        // existing one.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(this)
                    }
            }
            // Runs in both cases, including when there is no launch intent.
            finish()
        }
    }

    companion object {
        private const val EXTRA_COMES_FROM_DEEPLINK = "comesFromDeeplink"
    }
}
