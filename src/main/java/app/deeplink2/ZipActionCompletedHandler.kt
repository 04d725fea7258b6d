/*
 * Reacts to a finished action batch by logging it and forwarding each performed action key to the
 * component's onAction.
 */
package app.deeplink2

import app.action2.OnCompleteAction
import app.channels.AppReadyChannels
import logging.Logger2

internal class ZipActionCompletedHandler(
  private val component: ZipActionsComponent,
) : (OnCompleteAction) -> Unit {
  override fun invoke(completion: OnCompleteAction) {
    Logger2.d("[ZipActionsComponent][IxleNia] - completed $completion")
    with(component) {
      // Each performed entry produces exactly one onAction call.
      for ((key, value) in completion.actionsPerformed) {
        // Only the app-ready key carries a page id; every other key is forwarded with null.
        when (key) {
          "action-app-ready" -> {
            // Falls back to the dashboard page when no page data was sent
            val pageData = value as? AppReadyChannels.AppReadyPage?
              ?: AppReadyChannels.AppReadyPage(pageId = "dashboard")
            // A null or non-page value falls back to the dashboard page, so onAction receives
            // "dashboard".
            onAction(key, pageData.pageId)
          }

          else -> onAction(key, null)
        }
      }
    }
  }
}
