/*
 * Requests the view model's shortcut items with a null data map and discards the result.
 */
package app.notification.detail

class ShortcutActionsContinuation(
    private val viewModel: NotificationDetailViewModel
) {
    suspend fun getShortcutActions() {
        viewModel.fetchShortcutItems(null as HashMap<String, Any?>?)
    }
}
