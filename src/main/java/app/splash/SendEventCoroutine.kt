/*
 * Suspends until the event channel accepts the deep link state.
 */
package app.splash

import splash.DeepLinkState

internal suspend fun SplashGlobalViewModel.sendEvent(event: DeepLinkState) = eventChannel.send(event)
