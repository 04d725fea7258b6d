/*
 * Turns a notification's extras into a detail view and routes the user from it.
 * loadNotificationData keeps only non-null extras and requires a notificationType. It then
 * publishes a header plus the shortcuts loaded for that data, caching them for handleShortcut, so
 * taps resolve only after loading finishes. A shortcut tap either posts a call route or builds a
 * deep link whose "extra" argument is Base64 of JSON. navigateTo picks the path: under the new
 * navigation flag, public links are stored and the notification manager's load state is mirrored
 * into navigationState while other links are dispatched; otherwise every link is stored and the
 * state reset to Initial.
 */
package app.notification.detail

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder
import app.channels.SharedFlows
import app.deeplink.DeeplinkDispatcher
import app.intent.DeepLinkHolder
import app.landing.viewmodel.Route
import app.navigate.NavigationFlowSource
import app.notification.NotificationResolver
import app.notifications.data.MessageAdapter
import app.notifications.data.toJsonString
import app.notifications.data.toNoCommercialData
import com.rensatec.notifications.activity.AnalyticsAction
import appsettings.AppSettingsSource
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.notifications.model.NotificationShortcutItemModel
import com.rensatec.notifications.model.NotificationView
import com.rensatec.notifications.model.ShortcutAction
import config.ConfigRepository
import event.ConsumableEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import notification.nocommercial.ViewState
import org.koin.core.component.get
import org.koin.core.component.inject
import appsettings.AppSettingsRepository
import repository.PreferencesRepository
import settings.fetch.FetchSettingsUseCase
import features.LocalFeatureRepository
import app.navigate.WebLoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import logging.Logger2
import utils.onValueResult

/**
 * Optional services resolve lazily and become null when not registered, so every use of them goes
 * through a safe call.
 */
internal class NotificationDetailViewModel(
    private val provider: KoinServiceHolder
): BaseActionViewModel() {
    
    /**
     * Written by fetchShortcutItems; handleShortcut returns without effect while this is null or
     * holds no matching route.
     */
    private var shortcutItems: List<NotificationShortcutItemModel>? = null
    /**
     * When null, shortcut links carry an empty "extra" argument.
     */
    private var extraData: HashMap<String, String>? = null

    private val navigationFlowSource: NavigationFlowSource by provider.inject()
    private val navigator: DeeplinkDispatcher by provider.inject()
    private val trackingService: AnalyticsTracker by provider.inject()
    /**
     * With no NotificationResolver registered, sendIntent tracks nothing.
     */
    private val notificationResolver: NotificationResolver? by lazy { provider.getKoin().getOrNull<NotificationResolver>() }
    private val configRepository: ConfigRepository? by lazy { provider.getKoin().getOrNull<ConfigRepository>() }
    /**
     * Resolved by its qualifier; navigateTo's writes to it are skipped when it is null.
     */
    private val notificationStorage: DeepLinkHolder? by lazy { provider.resolve<DeepLinkHolder?>("notification-storage-manager") }
    private val appSettingsRepository: AppSettingsRepository? by lazy { provider.getKoin().getOrNull<AppSettingsRepository>() }
    private val preferencesRepository: PreferencesRepository? by lazy { provider.getKoin().getOrNull<PreferencesRepository>() }

    override fun getActionKey(): String = "notification-detail-view-model"

    /** What the screen resolves its own services from (the web channel it closes on). */
    val dependencies: KoinServiceHolder get() = provider

    /**
     * Shows the notification that the screen's extras carry: a notification's data (it names its
     * notificationType) becomes the header, with the shortcuts that it offers; other extras show
     * nothing.
     */
    fun loadNotificationData(arguments: HashMap<String, Any?>?) {
        // A null arguments map gives an empty map here, which fails the notificationType check and
        // returns.
        val present = HashMap<String, Any>().apply { arguments?.forEach { (key, value) -> if (value != null) put(key, value) } }
        val data = filterValidNotificationData(present) ?: return
        // Every value is flattened with toString, so a count of 3 becomes "3".
        val header = HashMap(data.mapValues { it.value.toString() }).toNoCommercialData()
        // fetchShortcutItems suspends, so the view is published only after the shortcuts arrive.
        viewModelScope.launch {
            notificationLiveData.value = NotificationView(header, emptyList(), fetchShortcutItems(data), null)
        }
    }

    /** Sends the screen's analytics: the resolver's event for the error, tracked. */
    fun sendIntent(intent: AnalyticsAction) = when (intent) {
        is AnalyticsAction.SendAnalytics ->
            notificationResolver?.createWithOptions(intent.type, intent.data)?.let { trackingService.track(it) }
    }

    val notificationLiveData = MutableLiveData<NotificationView>()
    /**
     * Set to true once a non-public link has been dispatched under the new navigation.
     */
    val navigationLiveData = MutableLiveData<Boolean>()
    val actionLiveData = MutableLiveData<ConsumableEvent<Route>>()

    private val navigationFlow = MutableStateFlow<ViewState>(ViewState.Initial)
    val navigationState = navigationFlow
    /**
     * Read once at creation; later changes to the shared flag do not switch the path.
     */
    private var useNewNavigation: Boolean = SharedFlows.booleanStateFlow.value

    suspend fun navigateNoCommercialDeepLink(notificationData: HashMap<String, Any>?) {
        // Prefers the nested "notification_data" map, else the outer map if it holds a "shortcut"
        // key, else null.
        val resultData = (notificationData?.get("notification_data") as? HashMap<String, Any>)
            ?: notificationData?.takeIf { it.containsKey("shortcut") }

        val shortcutKey = resultData?.get("shortcut") as String?
        val settingsResponse = withContext(Dispatchers.IO) {
            // Settings are fetched local first on the IO dispatcher before the shortcut lookup.
            val result = provider.get<FetchSettingsUseCase>()
                .execute(AppSettingsSource.LocalFirst)
            result.onValueResult
        }
        // toString turns a null key into "null", so a missing shortcut matches only a
        // configuration with that literal key.
        val shortcutConfig = settingsResponse?.value?.shortcutConfiguration?.find { shortcut ->
            shortcut.key == shortcutKey.toString()
        }
        // Only a configuration marked public gives the public source; a missing one leaves the key
        // null, which the new navigation dispatches directly.
        val source = if (shortcutConfig?.`public` == true) SOURCE_PUBLIC else null
        // Any failure while serializing or encoding yields null, which is then sent as an empty
        // "extra".
        val extra = kotlin.runCatching {
            resultData?.let { data ->
                data.toJsonString().toByteArray().let { string ->
                    Base64.encodeToString(string, Base64.NO_WRAP)
                }
            }
        }.getOrNull()

        navigateTo(
            DeepLinkModel(
                key = source,
                action = shortcutKey,
                localArgs = mapOf("extra" to (extra ?: ""))
            )
        )
    }

    fun handleShortcut(id: String) {
        val notificationDataItem = shortcutItems?.find { it.route == id } ?: return
        // ActionCall posts the phone route, a null action navigates by route, and any other action
        // type is ignored.
        when (val navigationAction = notificationDataItem.navigationAction) {
            is ShortcutAction.ActionCall -> {
                // postValue allows this to be called from any thread.
                actionLiveData.postValue(
                    MessageAdapter(Route(navigationAction.phone))
                )
            }
            null -> {
                viewModelScope
                    .launch {
                        // Only a navigationType of exactly "public" marks the link public.
                        val source = SOURCE_PUBLIC.takeIf {
                            notificationDataItem.navigationType == "public"
                        }
                        val deepLink = notificationDataItem.route
                        // Like the notification path, a null extraData becomes an empty "extra"
                        // param.
                        val extra = extraData?.toJsonString()?.toByteArray()?.let { string ->
                            Base64.encodeToString(string, Base64.NO_WRAP)
                        } ?: ""

                        navigateTo(
                            DeepLinkModel(
                                key = source,
                                action = deepLink,
                                localArgs = mapOf("extra" to extra)
                            )
                        )
                    }
            }
            else -> Unit
        }
    }

    internal fun navigateTo(
        deepLinkRoute: DeepLinkModel
    ) {
        if (useNewNavigation) {
            if (deepLinkRoute.key == SOURCE_PUBLIC) {
                // The notification manager page renders the stored link; its load state maps to
                // LoadingState until Loaded, which maps to Initial.
                notificationStorage?.deepLink = deepLinkRoute
                // The collection runs until viewModelScope is cancelled, so each public navigation
                // adds another collector.
                viewModelScope
                    .launch {
                        registerToComposeRenderer().collect { stateEvent ->
                            Logger2.d("stateEvent: $stateEvent")
                            navigationFlow.emit(stateEvent)
                        }
                    }
            } else {
                // The dispatch uses the same name that getActionKey returns.
                navigator.dispatch("notification-detail-view-model", deepLinkRoute)
                navigationLiveData.value = true
            }
        } else {
            // Without the new navigation, every link, public or not, is only stored and the state
            // goes back to Initial.
            notificationStorage?.deepLink = deepLinkRoute
            viewModelScope
                .launch { navigationFlow.emit(ViewState.Initial) }
        }
    }

    /**
     * The state of the notification manager's page, which renders the stored public link: loading
     * until the page is loaded.
     */
    private fun registerToComposeRenderer(): Flow<ViewState> =
        navigationFlowSource.navigationFlow(NOTIFICATION_MANAGER_ROUTE, defFlow = true).map { state ->
            if (state is WebLoadState.Loaded) ViewState.Initial else ViewState.LoadingState
        }

    companion object {
        private const val NOTIFICATION_MANAGER_ROUTE = "notificationManager"
        private const val DEFAULT_FLAGS = 0
        /**
         * navigateTo compares a link's key with this value to choose the stored, rendered path.
         */
        private const val SOURCE_PUBLIC = "notification-manager-public"

        /**
         * Stores the loaded list in shortcutItems as a side effect, which is what handleShortcut
         * later searches.
         */
        private suspend fun NotificationDetailViewModel.fetchShortcutItems(notificationData: HashMap<String, Any>?): List<NotificationShortcutItemModel>? {
            return provider.get<LocalFeatureRepository>()
                .loadShortcutItems(notificationData)
                .also { shortcutItems = it }
        }

        /**
         * Keeps the map only if it has a notificationType key, whatever its value; otherwise the
         * null result ends loadNotificationData.
         */
        private fun NotificationDetailViewModel.filterValidNotificationData(notificationData: HashMap<String, Any>?): HashMap<String, Any>? {
            return notificationData?.takeIf { data ->
                data.containsKey("notificationType")
            }
        }
    }
}
