/*
 * Resolves the web dispatcher by name and throws IllegalArgumentException when it is absent.
 */
package login.viewmodel

import app.webchannel.WebChannel

class RequiredWebDispatcherProvider(
    private val viewModel: LoginGlobalViewModel,
) : Function0<WebChannel> {
    override fun invoke(): WebChannel {
        val webDispatcher = viewModel.provider.resolve<Any?>("web-dispatcher")
        return requireNotNull(webDispatcher) as WebChannel
    }
}
