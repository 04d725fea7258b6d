package notification.nocommercial

import android.view.View
import com.rensatec.notifications.activity.NotificationNoCommercialActivity
import com.rensatec.notifications.model.NotificationShortcutItemModel

// Shared click listener; kind selects which action runs with the two captured values: 0 a no-commercial
// notification's shortcut button. The merged class's other kinds (the side menu's header item, the TorriNor
// document selector's dropdown, the FIDO try screen) stand in NotificationClickListener.2.kt, which the build
// leaves out.
class NotificationClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = first as NotificationNoCommercialActivity
                val shortcutItem = second as NotificationShortcutItemModel
                // Kind 0 sends the shortcut's route to the view model, just like the shortcut row
                // buttons.
                activity.viewModel.handleShortcut(shortcutItem.route)
            }
        }
    }
}
