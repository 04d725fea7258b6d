/*
 * Turns taps on landing message-card buttons and shortcut items into navigation events.
 * resolveNavigation maps a navigation type and value to a LandingEvent, and routeCellResult
 * filters and dispatches that event. navigate then sends each Navigate by its kind: a web app
 * first loads a bundle off the main thread, an external app is stored as a pending web route, and
 * a web route waits for its page to load. notifyEvent is the single exit to the events flow, and
 * it also moves the Loading state back to Idle. All coroutines run in the handler's own MainScope.
 */
package app.landing.handler

import android.os.Bundle
import app.action2.KoinServiceHolder
import app.intent.DeepLinkHolder
import app.intent.ShortcutHolder
import app.landing.viewmodel.Route
import app.landing2.LandingInAppUpdate
import app.landing2.LandingNavigationPayload
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import app.update.InAppUpdateUseCase
import app.update.UpdateType
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.base.models.LoginConfigurationData
import com.rensatec.glomohybrid.landing.presentation.LandingEffect as LandingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.conditions.context.ConditionContext
import app.landing3.LandingMessageCardButtonModel
import app.landing3.LandingShortcutItemModel
import org.koin.core.component.get
import org.koin.core.qualifier.named
import slidemenu.menu.MenuDataManager
import user.UserProfileConfiguration
import user.userTypeOf
import java.net.URL

class LandingAccessesHandler(private val provider: KoinServiceHolder) : CoroutineScope by MainScope() {

    private val resetDelayMillis: Long = 1_000L

    /**
     * Cell values listed here resolve to CUSTOM navigation in the "cells" branch of
     * resolveNavigation; every other cell value resolves to WEB.
     */
    private val customCellIds: List<String> = listOf("melvaVoGenerator")

    private val menuDataManager by lazy {
        provider.get<MenuDataManager>()
    }

    private val navigationFlowSource by lazy {
        provider.get<NavigationFlowSource>()
    }

    private val notificationStorage by lazy {
        // Resolved by name and cast to a nullable type, so a missing holder gives null, but a
        // holder of another type throws ClassCastException on first access.
        provider.resolve("notification-storage-manager") as DeepLinkHolder?
    }

    val shortcutStorage by lazy {
        provider.resolve("shortcut-storage-manager") as ShortcutHolder?
    }

    /**
     * Koin's getOrNull gives null when no use case is registered; the immediate update event is
     * then built with a null packageInfo.
     */
    private val inAppUpdateUseCase: InAppUpdateUseCase? by lazy {
        provider.getKoin().getOrNull()
    }

    /**
     * A rendezvous channel, so each send suspends until a collector takes the event. receiveAsFlow
     * hands each event to only one collector.
     */
    private val eventChannel = Channel<LandingEvent>()

    val events: Flow<LandingEvent> = eventChannel.receiveAsFlow()

    private val mutableState = MutableStateFlow<LandingViewState>(LandingViewState.Idle)
    val state: MutableStateFlow<LandingViewState> = mutableState

    /**
     * Set by the EXTERNAL_APP branch of navigate to the same route, payload and flags retyped as
     * WEB.
     */
    var pendingNavigation: LandingEvent.Navigate? = null

    // Named apart on the JVM from the private property's own getter
    @JvmName("notificationStorageHolder")
    fun getNotificationStorage(): DeepLinkHolder? = notificationStorage

    /**
     * Dispatch depends only on event.type. Every branch reaches the channel through notifyEvent,
     * directly or from a launched coroutine, so this method never suspends its caller.
     */
    fun navigate(event: LandingEvent.Navigate) {
        when (event.type) {
            LandingEvent.Navigate.Type.WEBAPP -> {
                launch { navigateInBackground(event, provider) }
            }

            LandingEvent.Navigate.Type.EXTERNAL_APP -> {
                // The route is kept as a WEB navigation while only its route string is sent out as
                // OpenRoute.
                pendingNavigation = LandingEvent.Navigate(
                    LandingEvent.Navigate.Type.WEB,
                    event.route,
                    event.payload,
                    event.flags
                )
                notifyEvent(LandingEvent.OpenRoute(event.route.route))
            }

            LandingEvent.Navigate.Type.WEB -> {
                // The web content loads the page first; the web screen opens on it once loaded.
                launch {
                    // first suspends until a Loaded state appears and throws
                    // NoSuchElementException if the flow completes without one, so OpenWebView is
                    // sent only after a load.
                    navigationFlowSource.navigationFlow(event.route.route, args = event.payload).first { it is WebLoadState.Loaded }
                    notifyEvent(LandingEvent.OpenWebView(event.route))
                }
            }

            else -> notifyEvent(event)
        }
    }

    // A web app navigation reads the web app's bundle off the main thread (as resolveNavigation's
    // WEBAPP branch does), then opens the "webapp" screen with it.
    private suspend fun navigateInBackground(event: LandingEvent.Navigate, provider: KoinServiceHolder) {
        // Same qualifier as the WEBAPP branch of resolveNavigation, so both paths open "webapp"
        // with the same bundle.
        val bundle = withContext(Dispatchers.IO) {
            provider.getKoin().getOrNull<Bundle>(named("cuenta_en_linea_web_app_bundle"))
        }
        // The event keeps its flags and animation. When no bundle is registered, the payload falls
        // back to the incoming event's payload.
        notifyEvent(
            event.copy(
                type = LandingEvent.Navigate.Type.NATIVE,
                route = Route(route = "webapp", animation = event.route.animation),
                payload = bundle?.let { LandingNavigationPayload(it) } ?: event.payload
            )
        )
    }

    /**
     * Returns null for any type other than "system", "cells" or "cellsDeepLink", and for "system"
     * values whose branch needs content that is missing.
     */
    suspend fun resolveNavigation(
        type: String?,
        value: String?,
        profile: UserProfileConfiguration,
        accountType: String?
    ): LandingEvent? {
        if (type == "system") {
            // The value has the form "<action>://<content>"
            val actionRelations = value!!.split("://", limit = 2)
            val expectedActionType = actionRelations.getOrNull(0)?.let {
                ConditionContext.ActionType.fromValue(it)
            }
            // Blank content becomes null, so the branches that need content return null instead of
            // an empty route.
            val expectedContent = actionRelations.getOrNull(1)?.takeIf { it.isNotBlank() }

            return when (expectedActionType) {
                ConditionContext.ActionType.DIALER -> {
                    createDialerNavigation(expectedContent)
                }

                ConditionContext.ActionType.EXTERNAL_APP -> {
                    expectedContent?.let { content ->
                        LandingEvent.Navigate(
                            type = LandingEvent.Navigate.Type.EXTERNAL_APP,
                            route = Route(
                                route = content,
                                animation = PageTransition.SlideLeft.SLIDE_LEFT
                            )
                        )
                    }
                }

                ConditionContext.ActionType.WEBAPP -> {
                    // Unlike navigate's WEBAPP branch, this bundle lookup runs on the caller's
                    // dispatcher.
                    val bundle = provider.getKoin().getOrNull<Bundle>(named("cuenta_en_linea_web_app_bundle"))
                    LandingEvent.Navigate(
                        type = LandingEvent.Navigate.Type.NATIVE,
                        route = Route(route = "webapp"),
                        payload = bundle?.let { LandingNavigationPayload(it) }
                    )
                }

                ConditionContext.ActionType.MARKET -> {
                    expectedContent?.let { content ->
                        LandingEvent.Navigate(
                            type = LandingEvent.Navigate.Type.MARKET,
                            route = Route(route = content)
                        )
                    }
                }

                ConditionContext.ActionType.IMMEDIATE_UPDATE -> {
                    // With null content this returns null before the state changes to Loading.
                    getImmediateUpdateNavigation(expectedContent)
                }

                ConditionContext.ActionType.EXTERNAL_WEB_LINK -> {
                    expectedContent?.let { content ->
                        LandingEvent.Navigate(
                            type = LandingEvent.Navigate.Type.EXTERNAL_WEB_LINK,
                            route = Route(route = content)
                        )
                    }
                }

                ConditionContext.ActionType.WEBVIEW -> {
                    expectedContent?.let { content ->
                        val parameters = mapOf(
                            "url" to content,
                            "title" to (runCatching { URL(content).host }.getOrNull() ?: "")
                        )

                        LandingEvent.Navigate(
                            type = LandingEvent.Navigate.Type.NATIVE,
                            route = Route(route = "webview"),
                            payload = LandingNavigationPayload(parameters)
                        )
                    }
                }

                // When fromValue yields null, the whole unsplit value is used as the dialer
                // number.
                null -> createDialerNavigation(value)
            }
        }

        if (type == "cells") {
            return value?.let { content ->
                val navigationType = if (content in customCellIds) {
                    LandingEvent.Navigate.Type.CUSTOM
                } else {
                    LandingEvent.Navigate.Type.WEB
                }

                LandingEvent.Navigate(
                    type = navigationType,
                    route = Route(
                        route = content,
                        animation = PageTransition.SlideLeft.SLIDE_LEFT
                    )
                )
            }
        }

        if (type == "cellsDeepLink") {
            // The target profile's type is used when the account string parses; if it is null or
            // userTypeOf gives null, the profile's own user type is kept.
            val parsedAccountType = accountType
                ?.userTypeOf()
                ?: profile.getUserType()

            return createLoginNavigation(
                profile = profile.copy(userType = parsedAccountType),
                transition = PageTransition.SlideLeft.SLIDE_LEFT
            )
        }

        return null
    }

    /**
     * Sets Loading before the suspending update check. The state is moved back to Idle by the next
     * notifyEvent, one second after that event is queued.
     */
    suspend fun getImmediateUpdateNavigation(updateData: String?): LandingEvent.InAppUpdate? {
        if (updateData == null) return null
        mutableState.value = LandingViewState.Loading
        val packageInfo = inAppUpdateUseCase?.execute(UpdateType.IMMEDIATE)

        return LandingEvent.InAppUpdate(
            data = LandingInAppUpdate(updateData, packageInfo)
        )
    }

    /**
     * Sending and resetting run as two separate coroutines, so the reset delay is not held up by a
     * slow collector. The reset takes effect only if the state is Loading when that coroutine
     * starts.
     */
    private fun notifyEvent(event: LandingEvent) {
        launch {
            eventChannel.send(event)
        }
        launch {
            if (mutableState.value is LandingViewState.Loading) {
                delay(resetDelayMillis)
                mutableState.value = LandingViewState.Idle
            }
        }
    }

    fun routeCellResult(
        itemType: String?,
        result: LandingEvent,
        profile: UserProfileConfiguration,
        itemAccountType: String?
    ) {
        if (result is LandingEvent.Navigate) {
            // For example, a "cellsDeepLink" item targeting "enterprise" while the profile is of
            // another user type emits RequestEnterpriseLogin. The same mismatch with any other
            // account string emits nothing. An account string that does not parse never blocks
            // navigation.
            val accountType = itemAccountType?.userTypeOf()
            // A deep link aimed at an account type that differs from the current profile is not
            // navigated. Only the "enterprise" case sends RequestEnterpriseLogin, so its tap still
            // produces an event.
            if (
                itemType == "cellsDeepLink" &&
                accountType != null &&
                accountType != profile.getUserType()
            ) {
                if (itemAccountType == "enterprise") {
                    notifyEvent(LandingEvent.RequestEnterpriseLogin)
                }
                return
            }

            navigate(result)
        } else {
            // Non-Navigate results, such as InAppUpdate, skip navigate and go straight to the
            // channel.
            notifyEvent(result)
        }
    }

    /**
     * The deep link is written to the notification holder before navigation is resolved. If that
     * holder is absent, the link is dropped silently.
     */
    suspend fun onTapEntry(action: LandingMessageCardButtonModel?, profile: UserProfileConfiguration) {
        if (action == null) return

        val deepLink = if (action.navigationType == "cellsDeepLink") {
            DeepLinkModel(
                key = null,
                action = action.action,
                // Parameters are "key:value" pairs separated by ';'
                localArgs = action.navigationParams?.split(";")
                    ?.mapNotNull { data ->
                        data.split(":", limit = 2).let {
                            it.getOrNull(0)?.takeIf { key -> key.isNotBlank() } to
                                it.getOrNull(1)?.takeIf { content -> content.isNotBlank() }
                        }
                            .takeIf { it.first != null && it.second != null } as? Pair<String, String>
                    }
                    ?.takeIf { it.isNotEmpty() }
                    ?.toMap()
            )
        } else {
            null
        }

        deepLink?.let { getNotificationStorage()?.deepLink = it }

        resolveNavigation(action.navigationType, action.action, profile, action.targetProfile)?.let {
            routeCellResult(action.navigationType, it, profile, action.targetProfile)
        }
    }

    suspend fun onTapItem(item: LandingShortcutItemModel?, profile: UserProfileConfiguration) {
        if (item == null) return

        val deepLink = if (item.navigationType == "cellsDeepLink") {
            // Shortcut items carry only the route as the deep link action, with no local
            // arguments.
            DeepLinkModel(key = null, action = item.route)
        } else {
            null
        }

        deepLink?.let { getNotificationStorage()?.deepLink = it }

        resolveNavigation(item.navigationType, item.route, profile, item.targetProfile)?.let {
            routeCellResult(item.navigationType, it, profile, item.targetProfile)
        }
    }

    /**
     * packageId drives both paths. Immediate mode builds an in-app update event, and otherwise a
     * MARKET navigation is built. A null result returns without any event or state change.
     */
    suspend fun openAppUpdates(update: LandingInAppUpdate, immediate: Boolean) {
        val result = if (immediate) {
            getImmediateUpdateNavigation(update.packageId)
        } else {
            update.packageId?.let {
                LandingEvent.Navigate(
                    type = LandingEvent.Navigate.Type.MARKET,
                    route = Route(route = it)
                )
            }
        } ?: return

        // A MARKET Navigate would take navigate's else branch anyway, so sending it directly has
        // the same effect.
        notifyEvent(result)
    }

    /**
     * A collapsing entry slides the login screen up from the bottom; otherwise it opens with no
     * transition.
     */
    fun openProfileLogin(profile: UserProfileConfiguration, shouldCollapse: Boolean) {
        navigate(
            createLoginNavigation(
                profile = profile,
                transition = if (shouldCollapse) {
                    PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM
                } else {
                    PageTransition.NoTransition.NO_TRANSITION
                }
            )
        )
    }

    sealed class LandingViewState {
        object Loading : LandingViewState()
        object Idle : LandingViewState()
    }

    companion object {
        /**
         * A null number gives null, which is then passed back as resolveNavigation's result.
         */
        private fun createDialerNavigation(phoneNumber: String?): LandingEvent.Navigate? {
            return phoneNumber?.let {
                LandingEvent.Navigate(
                    type = LandingEvent.Navigate.Type.DIALER,
                    route = Route(
                        route = it,
                        animation = PageTransition.SlideLeft.SLIDE_LEFT
                    )
                )
            }
        }

        /**
         * Without a remembered user, every user field is null and both business flags are false.
         * The enterprise profile counts as available only for a remembered business user whose
         * profile has an enterprise profile. simplifiedView is always true here.
         */
        internal fun createLoginNavigation(profile: UserProfileConfiguration, transition: PageTransition): LandingEvent.Navigate {
            val rememberedUser = profile.rememberedUser

            val loginConfigurationData = LoginConfigurationData(
                user = rememberedUser?.username,
                document = rememberedUser?.document,
                userLastName = rememberedUser?.lastName,
                isBusinessUser = rememberedUser?.isBusinessUser ?: false,
                customerId = rememberedUser?.customerId,
                userType = profile.getUserType(),
                isEnterpriseProfileAvailable = rememberedUser?.isBusinessUser == true && profile.enterpriseProfile != null,
                simplifiedView = true
            )

            return LandingEvent.Navigate(
                type = LandingEvent.Navigate.Type.NATIVE,
                route = Route(
                    route = "login",
                    animation = transition,
                    parcel = loginConfigurationData
                )
            )
        }
    }
}
