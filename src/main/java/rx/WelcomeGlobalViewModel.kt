package rx

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.channels.booleanStateFlow
import app.channels.fifthReplayFlow
import app.channels.firstReplayFlow
import app.channels.secondReplayFlow
import app.channels.thirdReplayFlow
import user.RememberedUser
import app.user.UserDataProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger2
import app.detection2.AppVersionLongProvider
import app.detection2.AppVersionLongSource
import app.detection2.AppVersionUpdateParams
import app.detection2.AppVersionUpdater
import nx.StartType
import nx.WelcomeEvent
import nx.WelcomeViewState
import org.koin.core.component.inject
import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder
import welcome.WelcomeAccessesHandler

/**
 * Works out the start type from the stored and current version codes and turns emissions from the
 * shared replay flows into welcome events.
 */
internal open class WelcomeGlobalViewModel(private val provider: KoinServiceHolder) : BaseActionViewModel() {

    override val actionKey: String = "welcome-view-model"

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

    val deeplinksFlow = MutableSharedFlow<WelcomeViewState>()

    /**
     * Deeplink notifications from the shared flows go through this rendezvous channel, so each
     * send suspends until a collector of deeplinkFlow receives it.
     */
    private val deeplinkChannel = Channel<WelcomeEvent>()
    val deeplinkFlow: Flow<WelcomeEvent> =
        merge(deeplinkChannel.receiveAsFlow(), accessesHandler.eventFlow)

    init {
        booleanStateFlow.value.value
        viewModelScope.launch {
            rememberedUser = analyticsLazy.rememberedUser
        }
        observeDeeplinkChannel(firstReplayFlow)
        observeDeeplinkChannel(thirdReplayFlow.value)
        observeDeeplinkChannel(fifthReplayFlow.value)
        observeDeeplinkChannel(secondReplayFlow.value)

        val storedVersionCode = startupInfoLazy.storedVersionCode
        val currentVersionCode = appConfigLazy.currentVersionCode

        // A stored code of 0 means no version was recorded, so this is treated as a first start;
        // any other mismatch with the current code counts as an update.
        val startState = when {
            (storedVersionCode == 0L) -> StartType.FIRST_START
            (storedVersionCode == currentVersionCode) -> StartType.REGULAR_START
            else -> StartType.UPDATE_START
        }

        val startTypeFlow = MutableLiveData<StartType>()
        startTypeFlow.value = startState

        // The updater runs on first and update starts only, so a regular start leaves the stored
        // code unchanged.
        if (startState != StartType.REGULAR_START) {
            updateLazy(AppVersionUpdateParams(currentVersionCode))
        }

        // This runs in a separate coroutine from the one reading rememberedUser, so the emitted
        // state may still carry null if that read has not finished.
        viewModelScope.launch {
            deeplinksFlow.emit(WelcomeViewState(rememberedUser))
        }
    }

    open fun hideBottomSheet() {
        bottomSheetVisible.value = false
    }

    /**
     * Every value emitted by the given flow becomes a single DeeplinkReceived event and the value
     * itself is dropped; errors are logged and end that collection only.
     */
    fun <E> observeDeeplinkChannel(flow: MutableSharedFlow<E>) {
        flow.onEach { deeplinkChannel.send(WelcomeEvent.DeeplinkReceived) }
            .catch { Logger2.e("[WelcomeGlobalViewModel]: Error receiving deeplink", it) }
            .launchIn(viewModelScope)
    }

}
