package ixlenia.presentation.viewmodel

import action.ActionKey
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import ixlenia.IxleNiaEffect
import ixlenia.IxleNiaEffect.NavigateToLanding
import ixlenia.IxleNiaEffect.SendDeeplinkEffect
import ixlenia.IxleNiaIntent
import com.rensatec.glomohybrid.base.NavigationZone
import controller.CellsWebController
import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder
import app.deeplink2.DeepLinkWebViewModelDelegate
import deeplink.DeeplinkEvent
import app.deeplink2.ShortcutClearable
import dispatcher.WebDispatcher
import app.menu3.UserMenu
import event.Event
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.menu4.MenuDelegate
import network.NetworkSnackbarFlow
import networkmonitor.NetworkMonitorComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.update.DeeplinkPayload
import consent.config.Visibility
import repository.CellsWebRepository
import repository.CellsWebSettingsRepository
import route.NavigationRoute
import snackbar.SnackbarPresenter
import snackbar.SnackbarSpec
import snackbar.SnackbarState
import storage.StoragePreferences
import text.splitFilterJoin
import app.user.UserDataRepository
import usecase.BooleanUseCase
import usertype.UserTypePresenter
import userstore.UserStoreDatasource
import webview.MenuEvent
import webview.MenuVisibility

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

    private val deepLinkDelegate = DeepLinkWebViewModelDelegate(provider)

    private val userLifePoints = MutableLiveData<Int>()
    private val snackbarState = MediatorLiveData<SnackbarState>()
    private val uiState = MediatorLiveData<UserMenu>()

    val currentUiState: MediatorLiveData<UserMenu> = uiState

    private val navigationEventsMutable =
        MutableLiveData<Event<IxleNiaEffect>>()

    val navigationEvents: MutableLiveData<Event<IxleNiaEffect>> =
        navigationEventsMutable

    private val userRepository: UserDataRepository by provider.inject()

    private val userStoreDatasource by lazy { provider["user-store-datasource"] as UserStoreDatasource? }

    private val showUserTypeSelector by lazy {
        provider.getKoin().getOrNull<BooleanUseCase>(named("ShowUserTypeSelectorName"))
    }

    private val storagePreferences by lazy { requireNotNull(provider["component-dm-storage-prefs"]) as StoragePreferences }

    private val ixleNiaController by lazy { provider["component-id-cells-web-controller"] as CellsWebController? }

    private val webDispatcher by lazy { requireNotNull(provider["web-dispatcher"]) as WebDispatcher }

    private val ixleNiaRepository: CellsWebRepository by provider.inject()

    private val ixleNiaConfig by lazy { provider.getKoin().getOrNull<IxleNiaConfig>() }

    private val ixleNiaSettings: CellsWebSettingsRepository by provider.inject()

    init {
        // Connectivity changes are shown as snackbar states
        val networkMonitor = provider["component-dm-network-monitor"] as NetworkMonitorComponent?
        val networkState = NetworkSnackbarFlow(networkMonitor?.connectivityObserver?.observe() ?: emptyFlow())
            .asLiveData(timeoutInMs = 5000)
        snackbarState.addSource(networkState) {
            snackbarState.value = it
        }

        uiState.addSource(userLifePoints) { lifePoints ->
            updateUserLifePoints(lifePoints)
        }

        deepLinkDelegate.observeDeepLinks(viewModelScope)

        deepLinkDelegate.deepLinkChannel.onEach { deeplinkEvent ->
            when (deeplinkEvent) {
                is DeeplinkEvent.Valid -> {
                    (this@IxleNiaGlobalViewModel as? UserTypePresenter)?.handleDeepLink(deeplinkEvent.deepLink)

                    navigationEventsMutable.value =
                        Event(
                            SendDeeplinkEffect(
                                DeeplinkPayload.DeeplinkPayloadValid(
                                    deeplinkEvent.payload
                                )
                            )
                        )
                }

                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    private fun updateUserLifePoints(lifePoints: Int) {
        uiState.value?.let {
            uiState.value = it.copy(lifePoints = lifePoints)
        }
    }

    override fun setItemConsumed(menuItemConsumed: Pair<Int, Boolean>) {
        menuDelegate.setItemConsumed(menuItemConsumed)
    }

    fun dispatchMenuEvent(menuEvent: MenuEvent) {
        val deeplinkPayload = menuEvent.payload
        if (deeplinkPayload is DeeplinkPayload.DeeplinkPayloadValid && this is UserTypePresenter) {
            if (menuEvent is MenuEvent.MenuEventData) {
                showProfile(deeplinkPayload.deepLink)
            } else {
                clearDeepLink()
            }
        }
    }

    fun handleIntent(intent: IxleNiaIntent) {
        when (intent) {
            IxleNiaIntent.NavigateToPublicZone -> handleNavigationToPublicZone()

            is IxleNiaIntent.SetVisibilityIntent -> {
                val visibility = intent.visibility
                val isVisible = visibility == MenuVisibility.Visible
                webDispatcher.post(
                    mapOf("isVisible" to isVisible),
                    "web_view_visibility"
                )
            }

            else -> Unit
        }
    }

    private fun handleNavigationToPublicZone() {
        viewModelScope.launch {
            navigationEventsMutable.value =
                Event(NavigateToLanding(NavigationRoute("landing", NavigationZone.Public, 4)))
        }
    }

    suspend fun updateMenu() {
        val currentUser = userRepository.load()
        val showSelector = showUserTypeSelector?.execute() ?: false
        val isTokenActive = provider.getKoin()
            .getOrNull<BooleanUseCase>(named("is_token_active_use_case")) { parametersOf(currentUser) }
            ?.execute() ?: false

        uiState.value = UserMenu(
            userName = currentUser?.name.splitFilterJoin("").orEmpty(),
            visibility = Visibility.PRIVATE,
            showUserTypeSelector = showSelector,
            accountType = "personal",
            isTokenActive = isTokenActive,
            lifePoints = userLifePoints.value ?: 0
        )
    }

    override fun showSnackbar(snackbarSpec: SnackbarSpec) {
        snackbarState.value = SnackbarState.Show(snackbarSpec)
    }

    override fun clearPendingShortcut() {
        deepLinkDelegate.clearPendingShortcut()
    }
}
