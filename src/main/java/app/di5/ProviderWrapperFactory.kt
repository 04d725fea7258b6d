/*
 * Builds a LoginReaction around the SelveNexManager that the ConfigSource's Koin container
 * resolves on each call.
 */
package app.di5

import org.koin.core.component.get
import selvenex.SelveNexManager
import login2.LoginReaction

class ProviderWrapperFactory(val scope: ConfigSource) : () -> LoginReaction {
    override fun invoke(): LoginReaction = LoginReaction(scope.get<SelveNexManager>())
}
