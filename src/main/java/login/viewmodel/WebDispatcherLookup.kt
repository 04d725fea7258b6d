/*
 * Resolves the web dispatcher by name; a null result passes through as null.
 */
package login.viewmodel

import app.webchannel.WebChannel

class WebDispatcherLookup(
    private val viewModel: LoginGlobalViewModel,
) : Function0<WebChannel?> {
    override fun invoke(): WebChannel? =
        viewModel.provider
            .resolve<Any?>("web-dispatcher") as WebChannel?
}
