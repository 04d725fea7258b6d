/*
 * A callback that opens the TimerExpiredRunning error screen; NotificationViewRenderer hands it to
 * the OOB countdown as its retry process.
 */
package notification.nocommercial

import com.rensatec.notifications.activity.NotificationNoCommercialActivity
import errorscreen.ErrorInfoType

class ProcessRetryAction(
    private val activity: NotificationNoCommercialActivity,
) : () -> Unit {
    override fun invoke() {
        NotificationNoCommercialActivity.showErrorScreen(
            activity,
            ErrorInfoType.TimerExpiredRunning,
        )
    }
}
