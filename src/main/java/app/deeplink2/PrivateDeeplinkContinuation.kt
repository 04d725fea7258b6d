/*
 * Routes a private deep link either to the given handler or to a profile-switch prompt, depending
 * on delegate checks.
 */
package app.deeplink2

import com.rensatec.glomohybrid.base.models.DeepLinkModel
import user.AccountType

internal suspend fun PrivateDeeplinkContinuation(
  delegate: DeepLinkWebViewModelDelegate,
  pDeeplinkHandler: (DeepLinkModel) -> Unit,
  pDeepLink: DeepLinkModel,
  pNewUserType: AccountType,
) {
    // The mismatch check runs first, so a mismatched link reaches the handler whether or not the
    // user is logged in.
    if (delegate.isAccountMismatch(pDeepLink)) {
          // If neither check passes, nothing happens and the link is dropped.
          pDeeplinkHandler(pDeepLink)
        } else if (delegate.isUserLoggedIn()) {
          // Ask the user to switch profile before opening the link
          delegate.deepLinkChannel.emit(
            DeepLinkRequests.ShowNotificationChangeProfileRequest(pDeepLink, pNewUserType),
          )
    }
}
