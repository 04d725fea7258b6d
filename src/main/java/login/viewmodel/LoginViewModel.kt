package login.viewmodel

import androidx.lifecycle.viewModelScope
import app.channels.AppReadyChannels
import app.channel.reaction.dispatch
import app.login.LoginErrorReaction
import app.login.form.NativeLinkPage
import app.user.RememberedUserInput
import app.user.SaveUserCredentialsUseCase
import com.rensatec.component.dm.login.datamanager.model.LoginException
import com.rensatec.network.exceptions.NotConnectionAvailable
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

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
        val navigateTemporalPasswordAction = ActionKey<Unit>("action-navigate-temporal-password")
    }

    private val navigationListener = componentStatusReporter
    private val loginFailureCounter = loginFailureCounterHandler

    private val rememberUsername by provider.inject<SaveUserCredentialsUseCase>()
    private val settings by provider.inject<ReplicationPoliciesStorage>()

    private val customerGetter by provider.inject<GetCustomerUseCase>()

    override fun getCustomer() {
        viewModelScope.launch {
            customerGetter.fetchCustomerIdentification()

            LOG.d("TAG[LoginGlobalViewModel] getCustomer")
        }
    }

    init {
        // Every biometric authentication event is handled as an empty navigation result
        viewModelScope.launch {
            // Each emission is consumed once from the channel, and handling it with null skips the
            // temporal-password branch, so the base handling runs and the failure counter is
            // reset.
            applicationProvider.biometricAuthChannel.consumeAsFlow().collect {
                handleNavigationResult(null)
            }
        }
    }

    override fun onInit() {
    }

    override fun getStoredParams(): Map<String, Any>? {
        return nativeLinkPage?.let { it.payload }
    }

    override fun getUsername(): String {
        // A personal account with a pending deep link takes this fixed route before any stored
        // route or default is considered.
        if (accountType == AccountType.PERSONAL && deepLinkHolder?.deepLink != null) {
            return "notificationManager"
        }

        // A non-empty stored route is returned once and then cleared, so the next call falls back
        // to defaultRoute; an empty or null route leaves nativeLinkPage in place.
        return nativeLinkPage
            ?.route
            .takeIf { !it.isNullOrEmpty() }
            ?.also {
                nativeLinkPage = null
            } ?: defaultRoute
    }

    override fun initDashboard() {
        defaultRoute = "dashboard"
        provider
            .resolve<ZipActions>(name = "component-zip-actions")
            ?.registerForExecution(AppReadyChannels.appReadyAction)
    }

    override fun onFraudBlockedUser(errors: Map<String, Any>) {
        deeplinkPayload.value = DeeplinkPayload.Error("fraud-blocked-user")
        fraudBlocked.value = true
        setLoadingState(LoadingState.HIDE)
    }

    override fun onLoginError(exception: LoginException) {
        val rememberedUser = getRememberedUser()
        val errorModalsComponent: LoginErrorReaction? = provider.resolve(
            "login-error-modals-component"
        )

        val payload = errorModalsComponent?.let {
            // The cause is checked before the status, so a missing connection is reported as such
            // whatever status the exception carries.
            val error: ErrorKind = when {
                exception.cause is NotConnectionAvailable -> {
                    ErrorKind.NotConnectionAvailable
                }
                exception.status == 403 -> {
                    ErrorKind.InvalidPassword
                }
                exception.status == 409 -> {
                    ErrorKind.FraudBlockedUser
                }
                else -> {
                    ErrorKind.GenericError
                }
            }

            // Blocked password, blocked user and invalid password are merged into one reported
            // error and counted as a failure; with a remembered user it reads as an invalid
            // password, without one as invalid credentials.
            return@let errorModalsComponent.toErrorId(
                if (rememberedUser != null &&
                    listOf(
                        ErrorKind.BlockedPassword,
                        ErrorKind.BlockedUser,
                        ErrorKind.InvalidPassword,
                    ).contains(error)
                ) {
                    loginFailureCounter.compute()
                    ErrorKind.InvalidPassword
                } else if (rememberedUser == null && listOf(
                        ErrorKind.BlockedPassword,
                        ErrorKind.BlockedUser,
                        ErrorKind.InvalidPassword,
                    ).contains(error)
                ) {
                    loginFailureCounter.compute()
                    ErrorKind.InvalidCredentials
                } else {
                    error
                }
            )
        }

        // When the error modals component cannot be resolved, payload is null and an empty
        // deeplink payload is set instead of an error.
        deeplinkPayload.value = payload?.let { DeeplinkPayload.Error(it) } ?: DeeplinkPayload.Empty
        errorReporter.reportError(exception, payload)
        dispatchAction(
            CredentialsErrorViewState
        )
    }

    override fun handleNavigationResult(result: LoginResponse?) {
        if (result != null) {
            with(result.multiStepProcessId.orEmpty()) {
                // Only a GO_ON state with a non-empty multi-step process id diverts to the
                // temporal password flow; any other result goes to the base handling below.
                if (result.authenticationState == "GO_ON" && isNotEmpty()) {
                    val userId = getTemporalLoginData().userId
                    rememberUsername.invoke(
                        RememberedUserInput(
                            userId = userId,
                        ),
                    )

                    // The temporal login data is posted to the web channel before the navigation
                    // action is dispatched.
                    webChannel.post(
                        buildMap {
                            put("multiStepProcessId", result.multiStepProcessId.orEmpty())
                            put("userId", getTemporalLoginData().userId)
                            put("temporalPassword", getTemporalLoginData().temporalPassword)
                        },
                        "global_temporal_login_data"
                    )
                    dispatch(
                        "login-view-model",
                        navigateTemporalPasswordAction,
                        null
                    )
                    setLoadingState(LoadingState.HIDE)
                    // Returning here skips the base handling and leaves the failure counter
                    // untouched.
                    return
                }
            }
        }

        // The counter is reset after the base handling for every result that reaches this point,
        // including null.
        super.handleNavigationResult(result)
        // Reset the login failure counter
        this@LoginViewModel.loginFailureCounter.reset()
    }

    override fun onStart() {
        super.onStart()

        navigateWithTransition("keyRecovery", PageTransition.SlideLeft)
    }

    override fun setLoginData(route: String, payload: Map<String, Any>) {
        nativeLinkPage = NativeLinkPage(route = route, payload = payload)
    }

    override fun onItemSelected(menuClickAction: MenuClickAction) {
        if (menuClickAction.id == 1) {
            navigationListener?.reportStatus()
        }
    }

    override fun onCleared() {
        super.onCleared()

        applicationProvider.biometricManager().run {
            // A pending biometric activation is marked ready and handled when the view model is
            // cleared, so it is not left pending.
            if (storage.activationState().isPending()) {
                setAvailability(BiometricAvailability.Ready)

                storage.setActivationHandled(true)
            }
        }
    }
}
