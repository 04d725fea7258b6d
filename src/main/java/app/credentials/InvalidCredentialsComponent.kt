package app.credentials

import analytics.OptionsListAnalyticsHandler
import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder
import app.cells.host.CacheRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Lógica que contiene la componente de credenciales invalidas
 */

class InvalidCredentialsComponent(
    componentsProviders: KoinServiceHolder
) : BaseActionViewModel() {
    /**
     * Doubles as the action key returned by getActionKey and the key used to register this
     * instance in CacheRegistry, so both always stay the same.
     */
    private val componentId: String = "invalid-credentials-component"

    private val analyticsHandler: OptionsListAnalyticsHandler =
        OptionsListAnalyticsHandler(componentsProviders)
    /**
     * Built on first access to credentials; SYNCHRONIZED keeps concurrent first reads from
     * building two instances.
     */
    private val credentialsLazy: Lazy<OptionListViewModel> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OptionListViewModelProvider(componentsProviders).provideViewModel()
        }
    /**
     * May resolve to null, so callers of repository must handle an absent service.
     */
    private val repositoryLazy: Lazy<OptionListService?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ServiceProvider(componentsProviders).provideService()
        }

    val credentials: OptionListViewModel by credentialsLazy
    val repository: OptionListService? by repositoryLazy

    /**
     * Starts as Starting; only the read-only state is exposed outside.
     */
    private val _state: MutableStateFlow<OptionListEffect> =
        MutableStateFlow(OptionListEffect.Starting)
    val state: StateFlow<OptionListEffect> = _state

    /**
     * Registers this instance under the component's scope at construction, before any caller can
     * read it from the registry.
     */
    init {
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
