/*
 * Forwards a clicked shortcut route to the view model's handleShortcut; NotificationViewRenderer
 * builds one for each shortcut row button.
 */
package notification.nocommercial

import com.rensatec.notifications.activity.NotificationNoCommercialActivity

class RouteClickHandler(
    private val activity: NotificationNoCommercialActivity,
) : (String) -> Unit {
    override fun invoke(route: String) {
        activity.viewModel.handleShortcut(route)
    }
}
