/*
 * Switches the signed-in user between personal and business account types and keeps the web
 * channel in step. selectUserType shows a two-message loader and locks the cells menu, then runs
 * an SSO login for the target type on the component scope. On success it resets the failure count,
 * stores the new profile id and refreshes the session; on failure it shows a modal with the
 * attempt number and a contact phone, and restores the menu lock. onAction handles the app-ready
 * action that configureUserType queues, and navigateTo hides the loader once the web page reports
 * Loaded.
 */
package app.deeplink2

import cookies.AnalyticsEvent
import appsettings.SettingsSource
import utils.Either
import app.update.DeeplinkPayload.Modal
import app.session.SessionException
import settings.fetch.FetchSettingsUseCase
import app.ssorequest.SsoRequest
import app.ssoresult.SsoSuccess
import app.strings.GlomoStrings
import usertype.UserTypeEvent
import user.AccountType
import app.usertype.UserTypeAction
import app.action2.Action2.JustAction
import app.action2.KoinServiceHolder
import app.navigate.WebLoadState
import app.webchannel.WebMessage
import com.rensatec.component.dm.headers.interceptor.AccessToken
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject

internal class CountryUserTypeDelegate(
    provider: KoinServiceHolder
) : ZipActionsComponent(provider) {

    /**
     * Resolved lazily through Koin with synchronized initialization, so the first use from any
     * thread creates a single instance; only sendSsoError reads it.
     */
    private val fetchSettingsLazy: Lazy<FetchSettingsUseCase> =
        provider.inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun selectUserType(userTypeId: String) {
        // The active profile or a blank id changes nothing, so no loader is shown and the menu
        // is left as it is.
        if (userTypeId == profileId || userTypeId.isBlank()) return
        getProfileSpinner()?.show(
            mapOf(
                "messages" to listOf(
                    mapOf(
                        "value" to GlomoStrings.provider()
                            .getString(com.rensatec.glomoconfig.R.string.loader_change_profile_first_message),
                        "type" to "literal"
                    ),
                    mapOf(
                        "value" to GlomoStrings.provider()
                            .getString(com.rensatec.glomoconfig.R.string.loader_change_profile_second_message),
                        "type" to "literal"
                    )
                )
            )
        )
        getProfileSpinner()?.start()
        getCellsMenu()?.setOpen(false)
        getCellsMenu()?.setLocked(true)

        // The target type comes from the id before launching, while the previous type is read
        // inside the coroutine, before the login call.
        val user = getProfileRepository().toAccountType(userTypeId)
        scope.launch {
            handleUserTypeChange(getSelectedProfile(), user, userTypeId)
        }
    }

    override fun onUserTypeAction(action: UserTypeAction) {
        when (action) {
            is UserTypeAction.Selected -> {
                // The label depends on the chosen type, while the segment and app name depend on
                // the current profile; the transformer payload falls back to an empty string when
                // it is absent.
                analytics.track(
                    AnalyticsEvent.WEB_USER_TYPE_OPTION_SELECTED,
                    if (action.accountType == AccountType.BUSINESS) "click cambiar a perfil mi negocio" else "click cambiar a perfil personal",
                    if (getSelectedProfile() == AccountType.BUSINESS) "empresas" else "personas",
                    if (getSelectedProfile() == AccountType.BUSINESS) "App BBVA PNN Colombia" else "App BBVA Colombia",
                    analytics.userInfoPayloadTransformerLazy.value?.transform(getSelectedProfile()) ?: ""
                )
                resolveWebDispatcher().enqueue(
                    if (action.accountType == AccountType.BUSINESS) WebMessage.ChannelA
                    else WebMessage.ChannelB
                )
            }

            UserTypeAction.Clicked -> {
                // Same event as Selected but with a fixed label, and it always enqueues ChannelC.
                analytics.track(
                    AnalyticsEvent.WEB_USER_TYPE_OPTION_SELECTED,
                    "click cambiar usuario",
                    if (getSelectedProfile() == AccountType.BUSINESS) "empresas" else "personas",
                    if (getSelectedProfile() == AccountType.BUSINESS) "App BBVA PNN Colombia" else "App BBVA Colombia",
                    analytics.userInfoPayloadTransformerLazy.value?.transform(getSelectedProfile()) ?: ""
                )
                resolveWebDispatcher().enqueue(
                    WebMessage.ChannelC
                )
            }
        }
    }

    private suspend fun handleUserTypeChange(
        previous: AccountType,
        user: AccountType,
        userTypeId: String
    ) {
        // The username falls back to an empty string when currentSelector or its username is null.
        val result = ssoLoginLazy.value.login(SsoRequest(user, currentSelector?.username.orEmpty(), tsec))
        when (result) {
            is SsoSuccess -> {
                // Each failure passes count and then increments it, so the first failure shows
                // attempt 0 and the second shows 1; a success starts the sequence again.
                count = 0
                profileId = userTypeId
                refreshUserSession()
                // Only a switch to personal posts the native login and loads "loading", with
                // notifyReady false so that load does not hide the loader.
                if (user == AccountType.PERSONAL) {
                    notifyNativeLogin()
                    navigateTo("loading", false)
                }
                // The loader completes five seconds after a successful login, whether or not any
                // page has loaded.
                delay(5000)
                getProfileSpinner()?.complete()
            }
            else -> {
                sendSsoError(count++)
                // Unlocks the menu only when the previous profile was personal.
                getCellsMenu()?.setLocked(previous != AccountType.PERSONAL)
                getProfileSpinner()?.hide()
            }
        }
    }

    suspend fun sendSsoError(attempt: Int) {
        // A Left result or a null Right value sends nothing, so no modal appears; the phone is
        // empty when contact or phone is null.
        when (val result = fetchSettingsLazy.value.execute(SettingsSource.LocalFirst)) {
            is Either.Right -> result.value?.let {
                actions.send(UserTypeEvent.ShowModal(Modal(attempt, it.value.contact?.phone.orEmpty())))
            }
            is Either.Left -> {}
        }
    }

    override fun onAction(action: String, startPayload: String?) {
        if (action == "action-app-ready") {
            if (getSelectedProfile() == AccountType.PERSONAL) {
                // A null payload falls back to "dashboard", but a blank one is passed through as
                // is.
                navigateTo(startPayload ?: "dashboard", true)
            } else {
                notifyNativeLogin()
                // For business users a non-blank payload is navigated; otherwise no navigation
                // happens and the loader is hidden with the menu locked.
                if (startPayload.isNullOrBlank().not()) {
                    navigateTo(startPayload!!, true)
                } else {
                    getProfileSpinner()?.hide()
                    getCellsMenu()?.setLocked(true)
                }
            }
        }
    }

    override fun configureUserType(context: (suspend () -> Unit)?) {
        actionTracker.apply {
            onActionListener = ZipActionPerformedLogger
            onCompleteListener = ZipActionCompletedHandler(
                component = this@CountryUserTypeDelegate,
            )
            // Queued so the app-ready branch of onAppAction runs through the tracker before the
            // base initialization; the screen's round awaits it alone (not the splash's actions).
            pendingActions.clear()
            pendingActions += JustAction("action-app-ready")
        }
        // Runs after the listeners are set and the app-ready action is queued, so the base
        // initialization sees both.
        super.configureUserType(context)
    }

    fun navigateTo(route: String, notifyReady: Boolean) {
        scope.launch {
            // Nothing is collected if the dispatcher or its flow is null; every Loaded state
            // emitted repeats the hide and lock.
            navigateDispatcher?.navigationFlow(route = route)?.collect {
                if (it is WebLoadState.Loaded && notifyReady) {
                    getProfileSpinner()?.hide()
                    getCellsMenu()?.setLocked(getSelectedProfile() != AccountType.PERSONAL)
                }
            }
        }
    }

    fun notifyNativeLogin() {
        // Notify web channel about the native login
        webDispatcher?.post(
            AccessToken(tsec, "tsec", null, "GLOMO"),
            "global-auth-token"
        )
        // The token post has already been sent before this throws SessionException for a
        // logged-out session; a null customer makes requireNotNull throw.
        webDispatcher?.post(
            sessionState.let { session ->
                if (!session.loggedIn) throw SessionException()
                val attributes = requireNotNull(session.customer).map.toMutableMap()
                // customerId copies id, or is null when there is no id key.
                attributes["customerId"] = attributes["id"]
                attributes.toMap()
            },
            "native_login_success"
        )
    }
}
