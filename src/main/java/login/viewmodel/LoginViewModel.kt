/*
 * Drives the login screen: it turns login results into navigation, maps login failures to error
 * ids for the error modals and picks the route to open after login. Results from the base login
 * flow and from the biometric channel both end in handleNavigationResult. That method either
 * diverts to the temporary-password flow or defers to the base class and resets the failure
 * counter. A page stored by setLoginData waits in nativeLinkPage until getNextRoute uses it once,
 * and getStoredParams supplies its payload. Injected services are resolved lazily from the
 * provider on first use.
 */
package login.viewmodel

import androidx.lifecycle.viewModelScope
import app.channels.AppReadyChannels
import app.channel.reaction.dispatch
import app.login.LoginErrorReaction
import app.login.form.NativeLinkPage
import app.user.RememberedUserInput
import app.user.SaveUserCredentialsUseCase
import com.rensatec.component.dm.customer.domain.model.Customer
import com.rensatec.component.dm.login.datamanager.model.LoginException
import com.rensatec.network.exceptions.NotConnectionAvailable
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import action.ActionKey
import app.action2.KoinServiceHolder
import app.biometric.BiometricAvailability
import app.login.form.ErrorType
import app.menu3.MenuClickAction
import app.menu4.MenuItemListener
import app.update.DeeplinkPayload
import app.user.SavePnnCustomerUseCase
import auth.model.LoginResponse
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.login.presentation.view.LoginEvent
import component.status.ComponentStatusReporter
import loader.LoaderState
import logging.Logger
import login.GetCustomerUseCase
import login.handler.GlobalLoginFailureCounterHandler
import login.handler.LoginErrorReporter
import user.AccountType
import zip.ZipActions
import org.koin.core.component.inject

/**
 * Model view that controls the data of the Login View
 *
 * @param provider provides services to compose the view model
 * @param componentStatusReporter reports events
 * @param loginFailureCounterHandler used to compute the failures
 */
class LoginViewModel(
    // Parameters
    provider: KoinServiceHolder,
    componentStatusReporter: ComponentStatusReporter? = null,
    loginFailureCounterHandler: GlobalLoginFailureCounterHandler =
        GlobalLoginFailureCounterHandler(provider),
) : LoginGlobalViewModel(provider, LoginErrorReporter(provider)), MenuItemListener, MenuActionHandler {

    companion object {
        /**
         * Dispatched by handleNavigationResult when a GO_ON result carries a non-empty multistep
         * process id.
         */
        val navigateTemporalPasswordAction = ActionKey<Unit>("action-navigate-temporal-password")
    }

    /**
     * Optional; when null, selecting menu item 1 reports nothing.
     */
    private val navigationListener = componentStatusReporter
    /**
     * Counts up on password-type errors in onLoginError, and resets after every result that
     * reaches the base handler.
     */
    private val loginFailureCounter = loginFailureCounterHandler

    private val rememberUsername by provider.inject<SaveUserCredentialsUseCase>()
    internal val savePnnCustomerUseCase by provider.inject<SavePnnCustomerUseCase>()

    private val customerGetter by provider.inject<GetCustomerUseCase>()

    override fun getCustomer() {
        // Returns at once: the customer loads in the background, and the log line runs only after
        // load finishes.
        viewModelScope.launch {
            customerGetter.load()

            Logger.d("TAG[LoginGlobalViewModel] getCustomer")
        }
    }

    init {
        // Every biometric authentication event is handled as an empty navigation result
        viewModelScope.launch {
            // consumeAsFlow lets this flow be collected only once and cancels the channel when
            // collection ends, so this collector is the channel's only reader.
            biometricAuthChannel.consumeAsFlow().collect {
                // A null result skips the temporary-password check and goes straight to the base
                // handler and the counter reset.
                handleNavigationResult(null)
            }
        }
    }

    override fun onInit() {
    }

    // The customer that the login loaded: remembered on the device, the session's, and told to the web.
    fun updateCustomer(customer: Customer) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the save is cancelled if the view model is cleared first.
            SaveUserDataCoroutine(this@LoginViewModel, customer).run()
        }
    }

    // The customer that the login loaded: its PNN flag is kept on the device.
    fun syncCustomer(customer: Customer) {
        // Runs on the caller's thread, unlike updateCustomer, which launches a coroutine.
        PnnStatusUpdater(this, customer).run()
    }

    // The login that the button asked for has started: the loader covers the form meanwhile.
    override fun onLoginButtonTaped() {
        // Only shows the loader; hiding it is left to onFraudBlockedUser and the
        // temporary-password branch of handleNavigationResult.
        sendLoginLoaderState(LoaderState.SHOW)
    }

    override fun getStoredParams(): Map<String, Any>? {
        // Null when no page was stored or after getNextRoute has used it.
        return nativeLinkPage?.let { it.payload }
    }

    // The page to open after the login, with its payload, when one was asked for.
    private var nativeLinkPage: NativeLinkPage? = null

    /**
     * Order of choice: a personal account with a pending deep link wins, then a non-empty stored
     * route, else appLink. A stored route of "" falls through to appLink and the page is kept.
     */
    override fun getNextRoute(): String {
        if (accountType == AccountType.PERSONAL && deepLinkHolder?.deepLink != null) {
            // The stored page is not cleared on this path, so it can still be used by a later
            // call.
            return "notificationManager"
        }

        return nativeLinkPage
            ?.route
            .takeIf { !it.isNullOrEmpty() }
            ?.also {
                // Clearing here makes the stored route usable once: the next call falls back to
                // appLink.
                nativeLinkPage = null
            } ?: appLink
    }

    override fun initDashboard() {
        // Makes "dashboard" the fallback of getNextRoute; zip actions are registered only when
        // that component resolves.
        appLink = "dashboard"
        provider
            .resolve<ZipActions?>("component-zip-actions")
            ?.registerForExecution(AppReadyChannels.appReadyAction)
    }

    override fun onFraudBlockedUser(errors: Map<String, Any>) {
        navigateDashboard.value = DeeplinkPayload.ErrorWithId("fraud-blocked-user")
        showError.value = true
        sendLoginLoaderState(LoaderState.HIDE)
    }

    override fun onLoginError(exception: LoginException) {
        val rememberedUser = this.rememberedUser
        val errorModalsComponent: LoginErrorReaction? = provider.resolve<LoginErrorReaction?>(
            "login-error-modals-component"
        )

        // When the error-modal component does not resolve, payload stays null and the screen only
        // goes back to InitializeView.
        val payload = errorModalsComponent?.let {
            val error: ErrorType = when {
                // The cause is checked first, so a 403 whose cause is a lost connection still maps
                // to UNAVAILABLE_SERVICE.
                exception.cause is NotConnectionAvailable -> {
                    ErrorType.UNAVAILABLE_SERVICE
                }
                exception.statusCode == 403 -> {
                    ErrorType.INVALID_PASSWORD_ROUTE
                }
                exception.statusCode == 409 -> {
                    ErrorType.FRAUD_BLOCKED_USER_ROUTE
                }
                else -> {
                    ErrorType.GENERIC_ERROR
                }
            }

            // Password-type errors count one failure. For example, a 403 gives
            // INVALID_PASSWORD_ROUTE when a user is remembered, and INVALID_PASSWORD_MAX_ATTEMPTS
            // when none is; other errors pass through unchanged.
            return@let errorModalsComponent.toErrorId(
                if (rememberedUser != null &&
                    listOf(
                        ErrorType.BLOCKED_PASSWORD,
                        ErrorType.BLOCKED_USER,
                        ErrorType.INVALID_PASSWORD_ROUTE,
                    ).contains(error)
                ) {
                    loginFailureCounter.compute()
                    ErrorType.INVALID_PASSWORD_ROUTE
                } else if (rememberedUser == null && listOf(
                        ErrorType.BLOCKED_PASSWORD,
                        ErrorType.BLOCKED_USER,
                        ErrorType.INVALID_PASSWORD_ROUTE,
                    ).contains(error)
                ) {
                    loginFailureCounter.compute()
                    ErrorType.INVALID_PASSWORD_MAX_ATTEMPTS
                } else {
                    error
                }
            )
        }

        navigateDashboard.value = payload?.let { DeeplinkPayload.ErrorWithId(it) } ?: DeeplinkPayload.InitializeView
        // Analytics gets the error id, or null when no modal component resolved.
        analyticsHandler.onLoginError(exception, payload)
        onEvent(
            LoginEvent.CredentialsErrorViewState
        )
    }

    override fun handleNavigationResult(result: LoginResponse?) {
        if (result != null) {
            with(result.multistepProcessId.orEmpty()) {
                // For example, state "GO_ON" with process id "" fails this test and takes the base
                // path.
                if (result.authenticationState == "GO_ON" && isNotEmpty()) {
                    val userId = userValid.user
                    rememberUsername.transform(
                        RememberedUserInput(
                            userId,
                        ),
                    )

                    // Passes the process id, user id and typed password to the web side under this
                    // key before navigating.
                    webChannel.post(
                        buildMap {
                            put("multiStepProcessId", result.multistepProcessId.orEmpty())
                            put("userId", userValid.user)
                            put("temporalPassword", userValid.password)
                        },
                        "global_temporal_login_data"
                    )
                    dispatch(
                        "login-view-model",
                        navigateTemporalPasswordAction,
                        null
                    )
                    sendLoginLoaderState(LoaderState.HIDE)
                    // Returning here skips super and the counter reset, so the failure count is
                    // kept during the temporary-password flow.
                    return
                }
            }
        }

        // A null result from the biometric channel also ends here and resets the counter.
        super.handleNavigationResult(result)
        // Reset the login failure counter
        this@LoginViewModel.loginFailureCounter.reset()
    }

    override fun onStart() {
        super.onStart()

        // Each start, after the base setup, opens the key recovery page with a slide-left
        // transition.
        navigateTo("keyRecovery", PageTransition.SlideLeft.SLIDE_LEFT)
    }

    override fun setLoginData(route: String, payload: Map<String, Any>) {
        // Replaces any page stored earlier; getNextRoute uses it once.
        nativeLinkPage = NativeLinkPage(route = route, payload = payload)
    }

    override fun onItemSelected(menuClickAction: MenuClickAction) {
        // Only item id 1 is acted on; other items are ignored.
        if (menuClickAction.id == 1) {
            navigationListener?.reportStatus()
        }
    }

    override fun onCleared() {
        super.onCleared()

        biometricLoginViewModel().run {
            // A pending biometric activation is marked ready when the view model is cleared, so it
            // is not left pending.
            if (availability() == BiometricAvailability.Processing) {
                // Done after super.onCleared, so the shared biometric view model is not left in
                // Processing.
                setStatus(BiometricAvailability.Ready)
            }
        }
    }
}
