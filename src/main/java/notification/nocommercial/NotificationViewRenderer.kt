/*
 * Renders a NotificationView into the no-commercial notification screen: header texts, the detail
 * list, optional OOB confirm and decline buttons with a countdown, and a row of shortcut buttons.
 * The header fills four text views, then loading is hidden and the content is shown. When the view
 * carries a timer, the confirmOOB and declineOOB shortcuts become dedicated buttons and are left
 * out of the general row. Without a timer they stay in the row. Dedicated buttons call
 * handleShortcut through NotificationClickListener, while row buttons are wired through
 * ClickDispatcher with a RouteClickHandler.
 */
package notification.nocommercial

import android.view.View
import app.notification.NotificationKind
import ui.countdown.TimeFormat
import com.rensatec.notifications.activity.NotificationNoCommercialActivity
import com.rensatec.notifications.extensions.ClickDispatcher
import com.rensatec.notifications.extensions.ShortcutImageLoader
import com.rensatec.notifications.model.NotificationView
import com.rensatec.ui.widget.RowButton

class NotificationViewRenderer(
    private val activity: NotificationNoCommercialActivity,
) : (NotificationView) -> Unit {
    @Suppress("LongMethod", "CyclomaticComplexMethod", "NestedBlockDepth")
    override fun invoke(view: NotificationView) {
        val header = view.header
        val binding = activity.binding
        NotificationNoCommercialActivity.bindText(binding.topNotificationTitleTextView, header?.notificationType)
        NotificationNoCommercialActivity.bindText(binding.topNotificationDescriptionTextView, header?.concept)
        NotificationNoCommercialActivity.bindText(binding.topNotificationAmountTextView, header?.amountAndCurrency)
        // The date is shown with its hour only when the header has a non-empty hour; a null header
        // also takes this branch and passes null.
        if (header?.hour.isNullOrEmpty())
            NotificationNoCommercialActivity.bindText(binding.topNotificationDateTextView, header?.date)
        else
            NotificationNoCommercialActivity.bindText(binding.topNotificationDateTextView, header?.dateAndHour)
        activity.setLoading(false)
        binding.contentLayout.visibility = View.VISIBLE
        activity.detailAdapter.value.updateList(view.notificationDetailList)
        // Keeps only the two OOB routes; this is null when shortcutsAction is null, and then both
        // dedicated buttons are hidden.
        val shortcuts = view.shortcutsAction?.filter { it.route == CONFIRM_OOB || it.route == DECLINE_OOB }
        view.timer?.let {
            val confirmShortcut = shortcuts?.find { shortcut -> shortcut.route == CONFIRM_OOB }
            val declineShortcut = shortcuts?.find { shortcut -> shortcut.route == DECLINE_OOB }
            with(binding.actionButtons) {
                if (confirmShortcut != null) {
                    confirmButton.visibility = View.VISIBLE
                    confirmButton.text = confirmShortcut.text
                    confirmButton.setOnClickListener(NotificationClickListener(0, activity, confirmShortcut))
                } else {
                    confirmButton.visibility = View.GONE
                }

                if (declineShortcut != null) {
                    declineButton.visibility = View.VISIBLE
                    declineButton.text = declineShortcut.text
                    declineButton.setOnClickListener(NotificationClickListener(0, activity, declineShortcut))
                } else {
                    declineButton.visibility = View.GONE
                }
                // The actions area is shown whenever a timer exists, even if both buttons are
                // gone.
                actionsLayout.visibility = View.VISIBLE
                // The countdown starts from the timer's timeStamp in seconds, with
                // ProcessRetryAction passed as its retry process.
                timerView.setTimer(
                    it.timeStamp,
                    timeFormat = TimeFormat.SECONDS,
                    timerRetryProcess = ProcessRetryAction(activity),
                )
                // The notification is tracked as OOB only on this timer path.
                activity.trackNotification(NotificationKind.OOB, header?.notificationType)
            }
        }
        binding.shortcutsContainer.addView(activity.shortcutsLazy.value.shortcutsView)
        val shortcutsItems = view.shortcutsAction ?: emptyList()
        // Having no shortcuts at all hides the whole row, even when a timer is present.
        if (shortcutsItems.isEmpty()) {
            activity.shortcutsLazy.value.shortcutsView.visibility = View.GONE
        } else {
            activity.shortcutsLazy.value.shortcutsView.visibility = View.VISIBLE
            // Example: with a timer and shortcuts confirmOOB, declineOOB and one other, the row
            // gets just the other one; if only the two OOB shortcuts exist, setButtons gets an
            // empty list while the row stays visible.
            val filteredItems = view.timer?.let { shortcutsItems.filter { it.route != CONFIRM_OOB && it.route != DECLINE_OOB } } ?: shortcutsItems
            activity.shortcutsLazy.value.shortcutsView.setButtons(
                filteredItems.map { item ->
                    val clickListener = RouteClickHandler(activity)
                    val button = RowButton(activity, null, com.rensatec.ui.R.style.Widget_BBVA_Button_Row)
                    ShortcutImageLoader(item).invoke(button.imageView)
                    button.setText(item.text)
                    // Wired through ClickDispatcher with kind 0, this item's handler and its
                    // route.
                    button.setOnClickListener(ClickDispatcher(0, clickListener, item.route))
                    button
                },
            )
        }
    }

    companion object {
        // Shortcut routes handled by the OOB confirm/decline buttons
        const val CONFIRM_OOB = "confirmOOB"
        const val DECLINE_OOB = "declineOOB"
    }
}
