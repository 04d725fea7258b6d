/*
 * Turns a DeepLinkInfo into launch extras and asks the NotificationActivity to launch the main
 * screen or finish, passing the info's forceLaunch flag.
 */
package notification.nocommercial

import android.os.Bundle
import app.notifications.data.DeepLinkInfo
import com.rensatec.notifications.activity.NotificationActivity

class NotificationLaunchHandler(
    private val activity: NotificationActivity
) : (DeepLinkInfo) -> Unit {
    override fun invoke(info: DeepLinkInfo) {
        val extras = Bundle().apply {
            // The info's read flag travels under the comesFromDeeplink key.
            putBoolean(EXTRA_COMES_FROM_DEEPLINK, info.read)
        }
        activity.launchMainOrFinish(extras, info.forceLaunch)
    }

    companion object {
        private const val EXTRA_COMES_FROM_DEEPLINK = "comesFromDeeplink"
    }
}
