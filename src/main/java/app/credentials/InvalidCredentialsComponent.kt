/*
 * Sets up a view model that builds its analytics handler at construction and its settings use case
 * and web channel lazily, all from the given service holder. On creation it registers itself in
 * CacheRegistry under its action key and the holder's scope id. Effects go into a buffered
 * channel, and the effect flow reads from it.
 */
package app.credentials

import analytics.OptionsListAnalyticsHandler
import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder
import app.cells.host.CacheRegistry
import app.webchannel.WebChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import settings.fetch.FetchSettingsUseCase

/**
 * Lógica que contiene la componente de credenciales invalidas
 */

class InvalidCredentialsComponent(
    componentsProviders: KoinServiceHolder
) : BaseActionViewModel() {
    /**
     * The same string is the registry key in init and the value of getActionKey, so the two always
     * match.
     */
    private val componentId: String = "invalid-credentials-component"

    val tracker: OptionsListAnalyticsHandler =
        OptionsListAnalyticsHandler(componentsProviders)
    /**
     * SYNCHRONIZED means the provider runs on the first read of fetchSettingsUseCase, and
     * concurrent first reads share that one result.
     */
    private val credentialsLazy: Lazy<FetchSettingsUseCase> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OptionListViewModelProvider(componentsProviders).invoke()
        }
    /**
     * Built the same way, except the channel provider may return null.
     */
    private val repositoryLazy: Lazy<WebChannel?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ServiceProvider(componentsProviders).invoke()
        }

    val fetchSettingsUseCase: FetchSettingsUseCase by credentialsLazy
    val repository: WebChannel? by repositoryLazy

    /**
     * Each effect sent is delivered once, an equal one again included; only the receiving flow is
     * exposed outside.
     */
    val mutableEffect: Channel<OptionListEffect> =
        Channel(Channel.BUFFERED)
    val effect: Flow<OptionListEffect> = mutableEffect.receiveAsFlow()

    init {
        // This runs in init, so the component is registered during construction, before either
        // lazy provider is invoked.
        CacheRegistry.registerWithScope(
            actionKey = componentId,
            scopeId = componentsProviders.scopeId,
            viewModel = this
        )
    }

    override fun getActionKey(): String {
        return componentId
    }
}
