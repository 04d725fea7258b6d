/*
 * Resolves deep-link services lazily from a KoinServiceHolder and routes links and shortcuts by
 * login state and account profile. observeDeepLinks collects SharedFlows.deepLinkFlow: links for
 * the current profile go to handleDeepLink, and the others are emitted on deepLinkChannel. The
 * small invokable classes in this package share these lazy fields, and a service that resolves to
 * null turns its calls into no-ops.
 */
package app.deeplink2

import app.action2.KoinServiceHolder
import app.channels.SharedFlows
import app.deeplink3.DeepLinkUtils
import app.intent.DeepLinkHolder
import app.intent.ShortcutHolder
import logging.Logger2
import app.storage5.UserSessionPreferences
import app.user.GetUserTypeUseCase
import app.web.WebBridge
import app.webchannel.WebChannel
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import user.AccountType

internal class DeepLinkWebViewModelDelegate(provider: KoinServiceHolder) : ShortcutClearable {
    /**
     * Each Lazy resolves on first .value and caches the result, including null, so a service
     * missing at that moment stays null for this delegate.
     */
    val componentController: Lazy<WebBridge?> =
        lazy { provider.resolve<WebBridge?>("component-id-cells-web-controller") }
    val webDispatcher: Lazy<WebChannel?> =
        lazy { provider.resolve<WebChannel?>("web-dispatcher") }
    val notificationStorage: Lazy<DeepLinkHolder?> =
        lazy { provider.resolve<DeepLinkHolder?>("notification-storage-manager") }
    val shortcutStorage: Lazy<ShortcutHolder?> =
        lazy { provider.resolve<ShortcutHolder?>("shortcut-storage-manager") }
    val userStore: Lazy<UserSessionPreferences?> =
        lazy { provider.resolve<UserSessionPreferences?>("user-store-datasource") }
    val userTypeResolver: Lazy<GetUserTypeUseCase?> =
        lazy { provider.getKoin().getOrNull<GetUserTypeUseCase>() }
    /**
     * There is no replay or buffer, so emit suspends until every subscriber has the value, and a
     * value emitted with no subscriber is lost.
     */
    val deepLinkChannel: MutableSharedFlow<DeepLinkRequests> = MutableSharedFlow()

    fun isUserLoggedIn(): Boolean {
        // This is false when the user store, its preferences or the flag is missing.
        return userStore.value?.preferences?.getBoolean("user-is-logged", false) ?: false
    }

    fun storeDeepLink(deepLink: DeepLinkModel) {
        notificationStorage.value?.deepLink = deepLink
        if (isUserLoggedIn()) {
            if (notificationStorage.value?.deepLink != null) {
                componentController.value?.navigateTo(null, "notificationManager")
            }
        }
    }

    override fun clearPendingShortcut() {
        val store = shortcutStorage.value
        store?.shortcut?.let { pending ->
            webDispatcher.value?.post(
                DeepLinkModel("", pending.action, pending.args),
                "global_deep_link"
            )
        }
        // The shortcut is cleared even when the dispatcher is null, so it is then dropped without
        // being posted.
        store?.shortcut = null
    }

    fun handleDeepLink(deepLink: DeepLinkModel) {
        if (isUserLoggedIn()) {
            webDispatcher.value?.post(
                DeepLinkUtils.parseRedirectArgs(deepLink),
                "ch_native_app_notification_config"
            )
        } else {
            // When logged out, the link is only kept in notification storage and replaces any
            // earlier one.
            notificationStorage.value?.deepLink = deepLink
        }
    }

    // true si el tipo de enlace coincide con el perfil actual (ENTERPRISE o PERSONAL)
    suspend fun canHandleLinkWithActualProfile(link: DeepLinkModel): Boolean {
        // The type defaults to PERSONAL when the resolver is missing or load returns null. For
        // example, a Gema link with ENTERPRISE gives true, and a non-Gema link with ENTERPRISE
        // gives false.
        val type = userTypeResolver.value?.load() ?: AccountType.PERSONAL
        val isGema = DeepLinkUtils.isGemaLink(link)
        return isGema && type == AccountType.ENTERPRISE || !isGema && type == AccountType.PERSONAL
    }

    /**
     * The deep links the app dispatches while the web screen is open: one for the current profile
     * goes to the web (or waits for the login), one for the other profile is reported on
     * [deepLinkChannel] as a request to change to that profile.
     */
    fun observeDeepLinks(coroutineScope: CoroutineScope) {
        observeDeeplinkChannel(coroutineScope, SharedFlows.deepLinkFlow) { link ->
            val deepLink = link as? DeepLinkModel ?: return@observeDeeplinkChannel
            // Each link gets its own coroutine, so the collector does not wait for load(); errors
            // raised in that coroutine bypass the catch in observeDeeplinkChannel.
            coroutineScope.launch {
                if (canHandleLinkWithActualProfile(deepLink)) {
                    handleDeepLink(deepLink)
                } else {
                    val profile = if (DeepLinkUtils.isGemaLink(deepLink)) AccountType.ENTERPRISE else AccountType.PERSONAL
                    deepLinkChannel.emit(DeepLinkRequests.ShowNotificationChangeProfileRequest(deepLink, profile))
                }
            }
        }
    }

    companion object {
        fun <T> observeDeeplinkChannel(
            coroutineScope: CoroutineScope,
            flow: MutableSharedFlow<T>,
            handler: (T) -> Unit
        ) {
            // resetReplayCache runs after each value, so a collector that starts later does not
            // receive the same link again. A handler exception is logged in catch, and collection
            // then ends.
            flow.onEach { deepLink ->
                handler(deepLink)
                flow.resetReplayCache()
            }.catch { e ->
                Logger2.e("[DeepLinkWebViewModel]: Error getting deeplink from channel ", e)
            }.launchIn(coroutineScope)
        }
    }
}
