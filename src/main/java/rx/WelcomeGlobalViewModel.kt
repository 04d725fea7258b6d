/*
 * Backs the welcome screen. On creation it loads the remembered user and turns every emission of
 * four shared link flows into a DeeplinkReceived event. It also works out the start type by
 * comparing a stored and a current version code, then publishes a WelcomeViewState. Events from
 * the links, from the screen's EventDispatcher and from the access handler reach the screen merged
 * into deeplinkFlow. Subclasses can change how hideBottomSheet sets bottomSheetVisible.
 */
package rx

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.channels.SharedFlows.booleanStateFlow
import app.channels.SharedFlows.assistantLinkFlow
import app.channels.SharedFlows.deepLinkFlow
import app.channels.SharedFlows.locationLinkFlow
import app.channels.SharedFlows.qrPayloadFlow
import user.RememberedUser
import app.user.UserDataProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.Logger2
import app.detection2.AppVersionLongProvider
import app.detection2.AppVersionLongSource
import app.detection2.AppVersionUpdateParams
import app.detection2.AppVersionUpdater
import nx.StartType
import nx.WelcomeEvent
import nx.WelcomeViewState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder
import welcome.WelcomeAccessesHandler

internal open class WelcomeGlobalViewModel(private val provider: KoinServiceHolder) : BaseActionViewModel() {

    override fun getActionKey(): String = "welcome-view-model"

    /**
     * Null until the coroutine launched in init has loaded it.
     */
    var rememberedUser: RememberedUser? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val accessesHandler = WelcomeAccessesHandler(provider)

    private val analyticsLazy: UserDataProvider by provider.inject()

    private val appConfigLazy: AppVersionLongProvider by provider.inject()

    private val startupInfoLazy: AppVersionLongSource by provider.inject()

    private val updateLazy: AppVersionUpdater by provider.inject()

    val loading = MutableLiveData(false)
    val bottomSheetVisible = MutableLiveData<Boolean>()

    // Replays the latest state: the state is emitted as the view model is made, before the
    // screen collects it.
    val deeplinksFlow = MutableSharedFlow<WelcomeViewState>(replay = 1)

    private val deeplinkChannel = Channel<WelcomeEvent>()
    /**
     * Channel() has no buffer, so each send suspends until the screen collects the event; because
     * of this, every send runs in a viewModelScope coroutine.
     */
    val deeplinkFlow: Flow<WelcomeEvent> =
        merge(deeplinkChannel.receiveAsFlow(), accessesHandler.eventFlow)

    /** The Koin component that the screen's lookups go through: the view model's service holder. */
    val koinComponent: KoinComponent get() = provider

    /** Sends the screen's own events (its buttons' navigations) beside the deeplinks' events. */
    val eventDispatcher = EventDispatcher()

    inner class EventDispatcher {
        fun send(event: WelcomeEvent) {
            viewModelScope.launch { deeplinkChannel.send(event) }
        }
    }

    init {
        booleanStateFlow.value
        viewModelScope.launch {
            // Launched, so the constructor returns before the user is loaded.
            rememberedUser = analyticsLazy.get()
        }
        observeDeeplinkChannel(deepLinkFlow)
        observeDeeplinkChannel(qrPayloadFlow)
        observeDeeplinkChannel(assistantLinkFlow)
        observeDeeplinkChannel(locationLinkFlow)

        val storedVersionCode = startupInfoLazy.get()
        val currentVersionCode = appConfigLazy.get()

        // Example: a stored 0 gives FIRST_START whatever the current code; stored 42 with current
        // 42 gives REGULAR_START; stored 41 with current 42 gives UPDATE_START.
        val startState = when {
            (storedVersionCode == 0L) -> StartType.FIRST_START
            (storedVersionCode == currentVersionCode) -> StartType.REGULAR_START
            else -> StartType.UPDATE_START
        }

        val startTypeFlow = MutableLiveData<StartType>()
        startTypeFlow.value = startState

        // The updater is called with the current code on first and update starts only.
        if (startState != StartType.REGULAR_START) {
            updateLazy(AppVersionUpdateParams(currentVersionCode))
        }

        viewModelScope.launch {
            // Reads rememberedUser as it stands when this coroutine runs.
            deeplinksFlow.emit(WelcomeViewState(rememberedUser))
        }
    }

    open fun hideBottomSheet() {
        bottomSheetVisible.value = false
    }

    fun <E> observeDeeplinkChannel(flow: MutableSharedFlow<E>) {
        // Each emission, whatever its payload, becomes one DeeplinkReceived event. catch logs an
        // upstream failure and ends that flow's collection, leaving the other flows running.
        flow.onEach { deeplinkChannel.send(WelcomeEvent.DeeplinkReceived) }
            .catch { Logger2.e("[WelcomeGlobalViewModel]: Error receiving deeplink", it) }
            .launchIn(viewModelScope)
    }

}
