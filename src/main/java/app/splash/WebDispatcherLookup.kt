/*
 * Resolves the web channel by key from the view model's holder, yielding null when nothing
 * resolves.
 */
package app.splash

import app.webchannel.WebChannel

class WebDispatcherLookup(private val viewModel: SplashGlobalViewModel) : Function0<WebChannel?> {
    override fun invoke() = viewModel.koinHolder.resolve("web-dispatcher") as WebChannel?
}
