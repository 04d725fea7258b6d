/*
 * Collects the view model's navigationFlow and maps each ViewState to a reaction: nothing, loading
 * on, an error dialog, or the foreground timer-expired error screen. observeUiState suspends while
 * collection runs, so it must be called from a coroutine.
 */
package notification.nocommercial

import com.rensatec.notifications.activity.NotificationNoCommercialActivity
import errorscreen.ErrorInfoType
import vs.NotificationErrorDialog

suspend fun observeUiState(activity: NotificationNoCommercialActivity) {
    activity.viewModel.navigationFlow.collect { uiState ->
        when (uiState) {
            is ViewState.Initial -> Unit
            is ViewState.LoadingState -> activity.setLoading(true)
            is ViewState.ErrorState -> showErrorDialog(activity)
            is ViewState.TimerExpiredState -> {
                // Loading is switched off before the error screen opens.
                activity.setLoading(false)
                NotificationNoCommercialActivity.showErrorScreen(
                    activity,
                    ErrorInfoType.TimerExpiredForeground,
                )
            }
        }
    }
}

/**
 * Shows the dialog under a fixed fragment tag.
 */
private fun showErrorDialog(activity: NotificationNoCommercialActivity) {
    NotificationErrorDialog()
        .show(activity.supportFragmentManager, "key_notification_error_fragment")
}
