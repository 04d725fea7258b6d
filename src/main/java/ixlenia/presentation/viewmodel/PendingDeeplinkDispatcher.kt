/*
 * Watches the web channel's state; when it is READY and the presenter holds a deep link, it routes
 * that link and clears it. Links that DeepLinkUtils.isGemaLink accepts are handled at once, and
 * others are stored on the event collector.
 */
package ixlenia.presentation.viewmodel

import actions.WebState
import app.deeplink3.DeepLinkUtils
import app.webchannel.WebChannel
import kotlinx.coroutines.coroutineScope
import usertype.UserTypePresenter

internal class PendingDeeplinkDispatcher(
    private val messageDispatcher: WebChannel,
) {
    suspend fun setOnPendingIntentSenderListener(
        userTypePresenter: UserTypePresenter,
        viewModel: IxleNiaGlobalViewModel,
    ) {
        coroutineScope {
            // Each emission checks the presenter again, so a link set before the web view was
            // ready is sent on a later READY emission.
            messageDispatcher.state.collect { state ->
                // A pending deep link is only dispatched once the web view reports it is ready
                userTypePresenter.getDeepLink()?.takeIf { state == WebState.READY }?.let { deepLink ->
                    when (DeepLinkUtils.isGemaLink(deepLink)) {
                        true -> viewModel.eventCollector.handleDeepLink(deepLink)
                        else -> viewModel.eventCollector.storeDeepLink(deepLink)
                    }
                    // Clearing the link stops it being routed again on the next emission.
                    userTypePresenter.setDeepLink(null)
                }
            }
        }
    }
}
