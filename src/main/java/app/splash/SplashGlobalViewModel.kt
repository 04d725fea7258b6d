/*
 * Runs the splash startup sequence (remote settings, root check, deep link, feature flags and
 * session creation), with each step recording a string action on the ActionTracker. The init block
 * installs tracker listeners that turn some of those actions into further steps and into
 * DeepLinkState values sent through actionChannel. When the tracker reports completion, Navigate
 * is emitted and splashCompleted is completed, which resumes awaitSplash. checkRoot relies on
 * restrictiveRootEnabled, which only a successful settings fetch sets, and on
 * nonRestrictiveRootShown, which only loadRootScreenState reads from storage.
 */
package app.splash

import analytics.WebAnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.intent.ShortcutHolder
import android.net.ConnectivityManager
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.action2.ActionTracker
import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder
import app.config2.ValueResult
import app.deeplink.DeeplinkDispatcher
import app.deeplink3.DeepLinkUtils
import app.deeplink4.DeeplinkResult
import app.extension.ExtensionStarter
import app.logging4.logDebug
import app.logging4.logError
import app.shortcut2.ShortcutController
import app.session.SessionState
import app.session.SessionTokenGenerator
import biometriclogin.BiometricLoginViewModel
import biometric.login.BiometricStateObserver
import com.rensatec.glomohybrid.splash.presentation.view.SplashMessage
import config.ConfigRepository
import cookies.AnalyticsEvent
import deeplink.DeeplinkHandler
import deeplink.DeeplinkOutcome
import appsettings.SettingsSource
import eventbus.EventBus
import featureflags.FeatureFlagScope
import flagsources.FeatureFlagsFetcher
import network.capabilities.NetworkCapabilityChecks
import network.event.NetworkStateEvent
import network.monitor.NetworkMonitorComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import root.checker.LocalRootDataSource
import kotlinx.coroutines.CompletableDeferred
import root.state.RootDataSource
import settings.fetch.FetchSettingsUseCase
import splash.DeepLinkState
import analytics2.AnalyticsTracker
import utils.either
import updater.UpdateManager
import user.AccountType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class SplashGlobalViewModel constructor(
    private val provider: KoinServiceHolder,
    private val zipActionsFlow: ActionTracker
) : BaseActionViewModel() {
    /**
     * Used as this view model's action key and as the source key passed to deeplinkDispatcher.
     */
    override fun getActionKey(): String = "splash-view-model"

    internal val koinHolder: KoinServiceHolder get() = provider

    internal val actionTracker: ActionTracker get() = zipActionsFlow

    /**
     * Stays false unless a successful settings fetch turns it on, so a failed fetch leaves root
     * handling non-restrictive.
     */
    private var restrictiveRootEnabled: Boolean = false
    /**
     * Once true, checkRoot skips the device scan unless restrictive mode is on.
     */
    private var nonRestrictiveRootShown: Boolean = false
    private val deeplinkDispatcher: DeeplinkDispatcher = DeeplinkDispatcher()
    internal val biometricStateObserver: BiometricStateObserver = BiometricStateObserver(provider, zipActionsFlow)

    private val eventBus: EventBus by provider.inject()

    private val rootCheckController: LocalRootDataSource by provider.inject()

    private val sessionStore: SessionTokenGenerator by provider.inject()

    /** [SharedPreferences] where Splash session is stored. */
    private val preferences: SharedPreferences by provider.inject(named("component-dm-storage-prefs"))

    /**
     * Resolved on first use with this view model as its parameter, and null when Koin has no
     * UpdateManager; installUpdate then returns false.
     */
    private val updateManager: UpdateManager? by lazy {
        provider.getKoin().getOrNull<UpdateManager> { parametersOf(this@SplashGlobalViewModel) }
    }

    private val configRepository: ConfigRepository by provider.inject()

    /**
     * A rendezvous channel, so send suspends until a collector receives; sendDeepLinkState
     * therefore sends from a coroutine. receiveAsFlow hands each value to one collector only.
     */
    private val actionChannel = Channel<DeepLinkState>()

    internal val eventChannel: Channel<DeepLinkState> get() = actionChannel
    val actionFlow: Flow<DeepLinkState> = actionChannel.receiveAsFlow()

    val events: Flow<DeepLinkState> get() = actionFlow

    internal val sessionState: Lazy<SessionState> = lazy(SessionStateLookup(provider))

    internal val biometricLoginViewModel: BiometricLoginViewModel by provider.inject()

    /** Completed when every awaited splash action has been recorded. */
    private val splashCompleted = CompletableDeferred<Unit>()

    /**
     * Set by startSplash so a re-created screen sees the flow as already started.
     */
    private var splashStarted = false

    private val analyticsTracker: WebAnalyticsTracker? by lazy {
        provider.getKoin().getOrNull<WebAnalyticsTracker>()
    }

    private val rootStateStore: RootDataSource by lazy {
        provider.get<RootDataSource>()
    }

    private val screenTracker: AnalyticsTracker by provider.inject()

    // Intercept actions in this ViewModel to control root status.
    init {
        // Turns two tracker actions into follow-up work: "action-not-rooted" stores the not-rooted
        // state, and "action-deeplink-read" tells the screen the link was handled.
        zipActionsFlow.onActionListener = { actionFire ->
            when (actionFire.action) {
                "action-not-rooted" -> applyRootState(false)
                "action-deeplink-read" -> sendDeepLinkState(DeepLinkState.DeepLinkHandled)
            }
        }

        // Navigate is queued before splashCompleted is completed; a second completion call leaves
        // the deferred unchanged.
        zipActionsFlow.onCompleteListener = {
            sendDeepLinkState(DeepLinkState.Navigate)
            splashCompleted.complete(Unit)
        }
    }

    /**
     * Launched so callers, including non-suspending listeners, are not blocked while the channel
     * waits for a collector.
     */
    private fun sendDeepLinkState(state: DeepLinkState) {
        viewModelScope.launch {
            actionChannel.send(state)
        }
    }

    /** Set rooted state for this session. */
    fun applyRootState(rooted: Boolean) {
        rootStateStore.deviceRooted = rooted

        // Stored as a small JSON object, for example {"value": true}.
        val rootData = """{"value": $rooted}"""
        rootStateStore.storage.put("isRootEnabled", rootData)

        // Example: rooted=true, restrictive=false and the screen not yet shown give
        // showRootedRestrictive=false and showNonRestrictiveRoot=true.
        val showRootedRestrictive = rooted && restrictiveRootEnabled
        val showNonRestrictiveRoot = (rooted && !restrictiveRootEnabled && !nonRestrictiveRootShown)

        // Persisting the flag makes the next loadRootScreenState read true, so the non-restrictive
        // screen is counted once.
        if (showNonRestrictiveRoot) {
            ExtensionStarter.getInstance().putBoolean("isNonRestrictiveRootScreenAlreadyShown", true, false)
        }

        val rootScreenEvent = AnalyticsEvent.ROOT_SCREEN
        // A device that is not rooted also reports "notRestrictive", since showRootedRestrictive
        // needs rooted=true.
        val rootedType = if (showRootedRestrictive) {
            "restrictive"
        } else {
            "notRestrictive"
        }
        rootScreenEvent.addParameter("rootedType", rootedType)
        screenTracker.trackEvent(rootScreenEvent)

        // Recorded whatever the rooted value, including when called with false from the not-rooted
        // listener.
        dispatchAction("action-rooted")
    }

    fun dispatchAction(action: String) {
        zipActionsFlow.recordAction(null, action)
    }

    /** Create a new session for personal account. */
    open suspend fun createSession() {
        sessionStore.generate(AccountType.PERSONAL)

        dispatchAction("action-create-session")
    }

    /** Checks whether the current device has root or not. */
    fun checkRoot() {
        // Example: flag on, restrictive off and the screen already shown skip the scan and go
        // straight to "action-not-rooted".
        val isRootEnabled = provider.get<Boolean>(named("check_root"))
        if (isRootEnabled && (restrictiveRootEnabled || !nonRestrictiveRootShown)) {
            // The controller's "action-rooted" result is turned into applyRootState(true) so the
            // rooted state is stored and tracked; every other result is recorded as is.
            rootCheckController.checkRoot { action ->
                if (action == "action-rooted") applyRootState(true)
                else dispatchAction(action)
            }
        } else {
            dispatchAction("action-not-rooted")
        }
    }

    /** Fetches AppSettings. */
    internal suspend fun fetchAppSettings(deeplinkResult: DeeplinkResult?) {
        // The first lambda handles the failed fetch and the second the success; both go on to
        // checkRoot and handleDeeplink, so the splash continues after a failed fetch.
        provider.get<FetchSettingsUseCase>()
            .execute(SettingsSource.Remote)
            .either(
                {
                    // The failure is wrapped as a ValueResult so reportNetworkState takes the same
                    // type on both paths.
                    val result = ValueResult.Failure(Exception(it))
                    reportNetworkState(result)

                    checkRoot()
                    dispatchAction("get-settings-error")
                    handleDeeplink(deeplinkResult)

                    logError("TAG[${javaClass.simpleName}-GLOBAL] AppSettings ERROR")
                },
                {
                    reportNetworkState(it)

                    // A missing flag counts as false; it is set before checkRoot because checkRoot
                    // reads it.
                    restrictiveRootEnabled = it.value.isRestrictiveModeOn ?: false
                    checkRoot()
                    dispatchAction("get-settings-success")
                    handleDeeplink(deeplinkResult)

                    logDebug("TAG[${javaClass.simpleName}-GLOBAL] AppSettings SUCCESS")
                }
            )
    }

    /** Fetches the remote feature flags. */
    suspend fun fetchFeatureFlags() {
        provider.get<FeatureFlagsFetcher>().execute(FeatureFlagScope.Remote)
        dispatchAction("action-fetch-feature-flags")
    }

    /** Handles deeplink result. */
    internal fun handleDeeplink(deeplinkResult: DeeplinkResult?) {
        // Only dynamic links are resolved; null and any other result are recorded as not read.
        when (deeplinkResult) {
            is DeeplinkResult.DynamicLink -> viewModelScope.launch {
                // With no DeeplinkHandler registered the result is null and falls to the not-read
                // branch.
                val result = provider.getKoin().getOrNull<DeeplinkHandler>()
                    ?.handleDeeplink(url = deeplinkResult.intent.data)
                when (result) {
                    is DeeplinkOutcome.Success -> {
                        // The handler's URL is split with ":" before being dispatched under this
                        // view model's key.
                        val link = DeepLinkUtils.parseDeepLink(result.url, ":")

                        deeplinkDispatcher.dispatch(getActionKey(), link)

                        // A read link, successful or failed, triggers the DeepLinkHandled state
                        // through the action listener.
                        dispatchAction("action-deeplink-read")
                    }
                    is DeeplinkOutcome.Failure -> {
                        logError("TAG[${javaClass.simpleName}-GLOBAL] Deeplink ERROR", result.cause)
                        dispatchAction("action-deeplink-read")
                    }
                    else -> dispatchAction("action-deeplink-not-read")
                }
            }
            else -> dispatchAction("action-deeplink-not-read")
        }
    }

    /** Installs a pending update when an update manager is available. */
    suspend fun installUpdate(): Boolean {
        val manager = updateManager ?: return false
        return manager.load()
    }

    /** Handles intent from user. */
    fun handleIntent(intent: SplashMessage) {
        when (intent) {
            SplashMessage.Started -> {
                // Each start resets the logged-in flag; apply writes to disk asynchronously.
                preferences.edit().putBoolean("user-is-logged", false).apply()
            }
            is SplashMessage.ShortcutWebMessage -> {
                val channelWebName = intent.channelWebName
                val actions = intent.actions

                // Launcher shortcuts exist from API 25 (N_MR1), so the controller is only touched
                // from there on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    val controller = provider.resolve<ShortcutController?>("shortcut-controller")
                    controller?.selected = actions
                }

                // Posted on every SDK level, and skipped only when no WebAnalyticsTracker is
                // registered.
                analyticsTracker?.post(actions.payload, channelWebName)
            }
        }
    }

    /**
     * Emits a [NetworkStateEvent] to [EventBus] when there is a capability failed on
     * the network provider for the active network.
     */
    internal fun reportNetworkState(result: ValueResult) {
        // With no network monitor registered the list is empty and no event is sent.
        val capabilities = (provider.resolve<NetworkMonitorComponent?>("component-dm-network-monitor"))?.let {
            val connectivityManager: ConnectivityManager = it.networkHolder.contextHolder.connectivityManager
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities == null) {
                // No capabilities for the active network, for example when there is none, is
                // reported as the single value -1.
                listOf(-1)
            } else {
                val missingCapabilities = mutableListOf<Int>()

                // Example: if the checked list is [12, 16] and the network lacks 16, the result is
                // [16].
                for (cap in NetworkCapabilityChecks.capabilities) {
                    if (!networkCapabilities.hasCapability(cap)) {
                        missingCapabilities.add(cap)
                    }
                }
                missingCapabilities
            }
        } ?: emptyList()

        // Sent only when a capability is missing or no network capabilities were found.
        if (capabilities.isNotEmpty()) {
            val event = NetworkStateEvent(
                resultStatus = result,
                clientCapabilities = capabilities
            )

            eventBus.send(event)
        }
    }

    /** Registers the screen that shows this view model under its hash code. */
    fun registerScreen(screenId: Int) = dispatchAction(screenId)

    /** Records a screen event as a performed action. */
    fun trackEvent(event: String) = dispatchAction(event)

    /**
     * Same as handleIntent, under the name the screen calls.
     */
    fun dispatch(message: SplashMessage) = handleIntent(message)

    /**
     * False when there is no active network info or it is not connected.
     */
    fun isNetworkAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true

    /** The flow runs once per view model, so a re-created screen does not start it again. */
    fun shouldSkipSplashFlow(): Boolean = splashStarted

    /** Reads whether the non-restrictive root screen was already shown. */
    fun loadRootScreenState() {
        // Defaults to false when the flag was never stored.
        nonRestrictiveRootShown =
            ExtensionStarter.getInstance().getBoolean("isNonRestrictiveRootScreenAlreadyShown", false)
    }

    internal suspend fun startSplash(activity: Activity, deeplink: DeeplinkResult?) {
        // Set before the flow runs so shouldSkipSplashFlow is true even while the flow is
        // suspended or after it fails.
        splashStarted = true
        runSplashFlow(activity, deeplink)
    }

    /** Forgets the stored launcher shortcut when it is the one given. */
    fun clearAtmLocatorCache(shortcutId: String) {
        // Does nothing when no holder is registered or the stored shortcut's key differs.
        provider.resolve<ShortcutHolder?>("shortcut-storage-manager")
            ?.takeIf { it.shortcut?.key == shortcutId }
            ?.shortcut = null
    }

    internal suspend fun handleSplashConfig(deeplinkResult: DeeplinkResult?) = fetchAppSettings(deeplinkResult)

    /**
     * Feature flags are fetched before the session is created, and each records its action only
     * after it finishes.
     */
    internal suspend fun loadSplashData() {
        fetchFeatureFlags()
        createSession()
    }

    /**
     * Suspends until the tracker's completion listener runs.
     */
    internal suspend fun awaitSplash() = splashCompleted.await()

    companion object {
        const val STATE_VERSION: Int = 0
    }
}
