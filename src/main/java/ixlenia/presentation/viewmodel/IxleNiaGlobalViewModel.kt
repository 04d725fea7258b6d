/*
 * Brings together the global screen state: the snackbar, the logged-in user's menu and one-shot
 * navigation effects. Connectivity changes from the network monitor and explicit showSnackbar
 * calls both write to one snackbar state, and the last write wins. updateMenu builds the whole
 * menu, and life-point reports from the page then patch it. Deep-link requests from the collector
 * become modal effects on navigationEvents. Most dependencies are resolved from the provider on
 * first use, so a missing one only fails when it is first reached.
 */
package ixlenia.presentation.viewmodel

import action.ActionKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import navigation2.IxleNiaEffect
import navigation2.IxleNiaEffect.NativeNavigation
import navigation2.IxleNiaEffect.ShowModal
import navigation2.IxleNiaIntent
import app.landing.viewmodel.Route
import app.web.WebBridge
import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder
import app.deeplink2.DeepLinkWebViewModelDelegate
import app.deeplink2.DeepLinkRequests
import app.deeplink2.ShortcutClearable
import app.webchannel.WebChannel
import app.menu3.UserMenu
import event.ConsumableEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.menu4.MenuDelegate
import network.NetworkSnackbarFlow
import network.monitor.NetworkMonitorComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.update.DeeplinkPayload
import app.update.NotificationTarget
import user.AccountType
import consent.config.MenuType
import app.storage5.UserSessionPreferences
import app.util.functional.SuspendSource
import repository.CellsWebRepository
import app.session.SessionState
import app.session.SessionTokenGenerator
import app.splash.SessionStateLookup
import snackbar.SnackbarPresenter
import snackbar.SnackbarSpec
import snackbar.SnackbarState
import storage.DmPreferencesStorage
import app.util4.splitFilterJoin
import app.user.UserDataRepository
import usertype.UserTypePresenter
import webview.MenuEvent
import menu.MenuVisibility

open class IxleNiaGlobalViewModel(
    private val provider: KoinServiceHolder,
    private val menuDelegate: MenuDelegate,
) : BaseActionViewModel(), ShortcutClearable,
    SnackbarPresenter,
    MenuDelegate by menuDelegate {

    override fun getActionKey(): String = "cells-web-view-model"

    companion object {
        val CLEAN_WEB_READY_CHANNEL = ActionKey<Nothing>("clean-web-ready-channel")
    }

    /**
     * The collector starts observing in init; clearPendingShortcut forwards to it.
     */
    internal val eventCollector = DeepLinkWebViewModelDelegate(provider)

    /**
     * The lookup runs on the first read of value, and the value is null when Koin has no such
     * definition.
     */
    internal val pendingDeeplinkDispatcher = lazy { provider.getKoin().getOrNull<PendingDeeplinkDispatcher>() }

    /** The user's life points that the page reports (events2.ScreenEventHandler's selector 4). */
    internal val userLifePoints = MutableLiveData<Int>()
    private val snackbarState = MediatorLiveData<SnackbarState>()
    /**
     * updateMenu replaces the whole value, while life-point reports only copy it with a new
     * lifePoints.
     */
    private val uiState = MediatorLiveData<UserMenu>()

    val currentUiState: MediatorLiveData<UserMenu> = uiState

    /** The snack bar's state (connectivity, messages), which the screen shows. */
    val withEffect: LiveData<SnackbarState> get() = snackbarState

    /** True once the user's menu has been loaded for the first time. */
    val initialized = MutableStateFlow(false)

    internal val navigationEventsMutable =
        MutableLiveData<ConsumableEvent<IxleNiaEffect>>()

    val navigationEvents: MutableLiveData<ConsumableEvent<IxleNiaEffect>> =
        navigationEventsMutable

    private val userRepository: UserDataRepository by provider.inject()

    /**
     * The cast is nullable, so a null resolve gives null, but an object of another type throws
     * ClassCastException.
     */
    private val userStoreDatasource by lazy { provider.resolve<Any?>("user-store-datasource") as UserSessionPreferences? }

    private val showUserTypeSelector by lazy {
        provider.getKoin().getOrNull<SuspendSource<Boolean>>(named("ShowUserTypeSelectorName"))
    }

    /**
     * requireNotNull throws on the first read of value if nothing is registered under this name.
     */
    internal val storagePreferences = lazy { requireNotNull(provider.resolve<Any?>("component-dm-storage-prefs")) as DmPreferencesStorage }

    private val ixleNiaController by lazy { provider.resolve<Any?>("component-id-cells-web-controller") as WebBridge? }

    /**
     * This is read by handleIntent for visibility changes, and it throws the same way when the
     * name is unregistered.
     */
    internal val webDispatcher = lazy { requireNotNull(provider.resolve<Any?>("web-dispatcher")) as WebChannel }

    private val ixleNiaRepository: CellsWebRepository by provider.inject()

    private val ixleNiaConfig by lazy { provider.getKoin().getOrNull<IxleNiaConfig>() }

    internal val sessionTokenGenerator: Lazy<SessionTokenGenerator> = provider.inject()

    /** The session that the logout reaction (app.web.reactions.ResetIxleNiaViewModel) empties, as the splash view model reads it. */
    internal val sessionState: Lazy<SessionState> = lazy(SessionStateLookup(provider))

    init {
        // Connectivity changes are shown as snackbar states
        val networkMonitor = provider.resolve<Any?>("component-dm-network-monitor") as NetworkMonitorComponent?
        val networkState = NetworkSnackbarFlow(networkMonitor?.networkMonitor?.callbackFlow() ?: emptyFlow())
            .asLiveData(timeoutInMs = 5000)
        snackbarState.addSource(networkState) {
            snackbarState.value = it
        }

        // Reports go through updateUserLifePoints, which does nothing until updateMenu has set a
        // first menu.
        uiState.addSource(userLifePoints) { lifePoints ->
            updateUserLifePoints(lifePoints)
        }

        eventCollector.observeDeepLinks(viewModelScope)

        // Only profile-change requests are handled. An ENTERPRISE user type targets GEMA, and any
        // other type targets GLOMO.
        eventCollector.deepLinkChannel.onEach { deeplinkEvent ->
            when (deeplinkEvent) {
                is DeepLinkRequests.ShowNotificationChangeProfileRequest -> {
                    (this@IxleNiaGlobalViewModel as? UserTypePresenter)?.setDeepLink(deeplinkEvent.deepLink)

                    navigationEventsMutable.value =
                        ConsumableEvent(
                            ShowModal(
                                DeeplinkPayload.DeeplinkPayloadValid(
                                    if (deeplinkEvent.newUserType == AccountType.ENTERPRISE) NotificationTarget.GEMA
                                    else NotificationTarget.GLOMO
                                )
                            )
                        )
                }

                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Points reported before the first menu are not dropped: updateMenu reads userLifePoints.value
     * when it builds the menu.
     */
    private fun updateUserLifePoints(lifePoints: Int) {
        uiState.value?.let {
            uiState.value = it.copy(lifePoints = lifePoints)
        }
    }

    override fun setItemConsumed(menuItemConsumed: Pair<Int, Boolean>) {
        menuDelegate.setItemConsumed(menuItemConsumed)
    }

    /**
     * This acts only for a valid payload on a UserTypePresenter instance. For example,
     * MenuEventData with target GEMA shows the ENTERPRISE profile and any other target shows
     * PERSONAL, while other event kinds clear the stored deep link.
     */
    fun dispatchMenuEvent(menuEvent: MenuEvent) {
        val deeplinkPayload = menuEvent.payload
        if (deeplinkPayload is DeeplinkPayload.DeeplinkPayloadValid && this is UserTypePresenter) {
            if (menuEvent is MenuEvent.MenuEventData) {
                showProfile(if (deeplinkPayload.target == NotificationTarget.GEMA) AccountType.ENTERPRISE else AccountType.PERSONAL)
            } else {
                clearDeepLink()
            }
        }
    }

    fun handleIntent(intent: IxleNiaIntent) {
        when (intent) {
            IxleNiaIntent.NavigateToPublicZone -> handleNavigationToPublicZone()

            is IxleNiaIntent.ScreenStateChange -> {
                val visibility = intent.screenState
                // Any state other than Visible, hidden included, posts isVisible = false on the
                // web_view_visibility channel.
                val isVisible = visibility == MenuVisibility.Visible
                webDispatcher.value.post(
                    mapOf("isVisible" to isVisible),
                    "web_view_visibility"
                )
            }

            // The refresh runs in viewModelScope, so it is cancelled when the view model is
            // cleared.
            IxleNiaIntent.RefreshMenuIntent -> viewModelScope.launch { updateMenu() }
        }
    }

    private fun handleNavigationToPublicZone() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which is required for setting the
            // LiveData value.
            navigationEventsMutable.value =
                ConsumableEvent(NativeNavigation(Route.Screen("landing")))
        }
    }

    suspend fun updateMenu() {
        val currentUser = userRepository.load()
        // Without a registered selector source, the profile selector stays inactive.
        val showSelector = showUserTypeSelector?.load() ?: false
        // The token check is created with the loaded user as its parameter. A missing definition
        // counts as no token.
        val isTokenActive = provider.getKoin()
            .getOrNull<SuspendSource<Boolean>>(named("is_token_active_use_case")) { parametersOf(currentUser) }
            ?.load() ?: false

        // userType is always "personal" here, whatever the loaded user is.
        uiState.value = UserMenu(
            userName = currentUser?.username.splitFilterJoin("").orEmpty(),
            menuType = MenuType.LOGGED_USER,
            isProfileSelectorActive = showSelector,
            userType = "personal",
            hasToken = isTokenActive,
            lifePoints = userLifePoints.value ?: 0
        )
        // The flag is set after uiState, so a collector that sees true already finds the menu.
        initialized.value = true
    }

    override fun showSnackbar(snackbarSpec: SnackbarSpec) {
        // This replaces the current state, and the next connectivity emission overwrites it again.
        snackbarState.value = SnackbarState.SnackbarStateShow(snackbarSpec)
    }

    override fun clearPendingShortcut() {
        eventCollector.clearPendingShortcut()
    }
}
