/*
 * After a short pause, delivers the stored notification deep link on the main thread, picking the
 * forwarder by account type, and then clears the link.
 */
package ixlenia.presentation.viewmodel

import app.deeplink2.GlobalDeepLinkForwarder
import app.deeplink2.NotificationConfigForwarder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import user.AccountType
import usertype.UserTypePresenter

internal suspend fun IxleNiaGlobalViewModel.notifyDeeplinkAfterLoadedPage() {
    // A receiver that is not a UserTypePresenter counts as non-enterprise.
    val isEnterprise = (this as? UserTypePresenter)
        ?.let { it.getNavigator().load() == AccountType.ENTERPRISE }
        ?: false
    delay(400L)
    withContext(Dispatchers.Main) {
        eventCollector.notificationStorage.value?.let { deepLinkHolder ->
            val delegate = when (isEnterprise) {
                true -> NotificationConfigForwarder(eventCollector)
                else -> GlobalDeepLinkForwarder(eventCollector)
            }
            deepLinkHolder.deepLink?.let { delegate.invoke(it) }
            // Reset even when no link was present, so a later call finds nothing left to forward.
            deepLinkHolder.deepLink = null
        }
    }
}
