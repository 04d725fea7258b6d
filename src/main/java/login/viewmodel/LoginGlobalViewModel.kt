/*
 * This abstract view model runs a login screen. Screen events go into an unlimited channel and are
 * handled one at a time, and most of them become LoginIntent values that processIntent routes.
 * Form states reach the screen through loginResult, which replays its latest value. Loader, error,
 * dashboard-navigation and dialog signals go out through LiveData, and one-off effects go through
 * effectChannel. Services are resolved lazily from the Koin holder passed in, and every biometric
 * callback is forwarded to a BiometricLoginPresenter. A successful login requests the customer,
 * publishes the user id, registers app shortcuts, moves the loader to NEXT and runs global
 * deeplink processing, while a failed login picks an error route and switches the form to password
 * reset.
 */
package login.viewmodel

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.os.Build

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import com.rensatec.component.dm.login.datamanager.model.LoginException
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.base.models.LoginConfigurationData
import com.rensatec.glomohybrid.login.presentation.view.LoginEffect
import com.rensatec.glomohybrid.login.presentation.view.LoginIntent
import com.rensatec.glomohybrid.login.presentation.view.LoginViewState
import com.rensatec.network.exceptions.NotConnectionAvailable

import java.net.HttpURLConnection

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

import account.AccountActions
import action.ActionKey
import zip.ZipActions
import cookies.AnalyticsEvent
import app.login.ActivityRegistry
import app.login.LoginStateHolder
import login.viewmodel.NotificationStorageProvider
import login.viewmodel.RequiredWebDispatcherProvider
import app.login.SessionHelper
import login.viewmodel.ShortcutStorageProvider
import login.viewmodel.StoragePrefsProvider
import app.login.TextHelper
import app.login.UserAgentHolder
import app.login.UserPrefs
import login.viewmodel.WebRepositoryProvider
import auth.model.LoginResponse
import biometric.login.BiometricAuthCallback
import biometric.login.BiometricLoginPresenter
import app.biometric.AuthResult
import app.biometric.BiometricAvailability
import biometrics.BiometricState
import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder
import customer.CustomerComponent
import customer.CustomerErrorHandler
import customer.CustomerSuccessHandler
import deeplink.DeeplinkData
import app.channel.reaction.dispatch
import core.dispatchers.AnalyticsDispatchers
import event.ConsumableEvent
import login.model.RememberedUserType
import login.model.FormKind
import user.AccountType
import user.RememberedUser
import user.UserProfileConfiguration
import loader.LoaderState
import login.handler.LoginErrorListener2
import loginanalytics.LoginTracker
import app.user.LoginData
import app.login.LoginErrorReaction
import app.login.form.LoginAccessStateParam
import app.login.form.ErrorType
import app.login.form.UserCredentials
import logging.Logger
import app.landing.viewmodel.Route
import app.update.DeeplinkPayload
import app.login.form.LoginHeaderModel
import app.channels.AppReadyChannels
import app.resources2.ResourceHelper
import app.shortcut2.ShortcutComponent
import app.shortcut2.ShortcutController
import app.util3.ResourceIds
import snackbar.SnackbarController
import snackbar.SnackbarPresenter
import snackbar.SnackbarSpec
import deeplink.GlobalDeeplinkTracker
import app.user.GetUserConfigurationUseCase
import login.DocumentItemMapper
import login.FetchLoginHeaderUseCase
import login.LoginViewStateMapper
import app.cells.host.CacheRegistry
import app.fido3.FidoFeatureFlag
import app.intent.DeepLinkHolder
import app.intent.ShortcutHolder
import app.login.ErrorMessageFactory
import app.navigate.NavigationFlowSource
import app.security.DeviceIdStore
import app.session.SessionState
import app.webchannel.WebChannel
import com.rensatec.glomohybrid.login.presentation.view.LoginEvent
import dialog.DialogController

/**
 * ViewModel responsible for coordinating the business logic of the Global Login screen.
 *
 * It manages the visual state of the screen ([LoginViewState]), handles user authentication
 * interactions (login, biometrics, remembered user),
 * procesa deeplinks y eventos de análisis.
 *
 * @param provider holder principal de servicios Koin usado para resolver UseCases y otros servicios.
 * @param analyticsHandler reportador de analíticas para el inicio de sesión.
 */
abstract class LoginGlobalViewModel(
    val provider: KoinServiceHolder,
    analyticsHandler: LoginErrorListener2,
) : BaseActionViewModel(), SnackbarPresenter, BiometricAuthCallback, DialogController {

    /**
     * Must be assigned before it is read, because reading a lateinit property too early throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginData: LoginData

    // Selected User credentials
    lateinit var userValid: UserCredentials

    /**
     * onLoginError reports each login failure here, after it has already set the error route and
     * reset the form.
     */
    internal val analyticsHandler: LoginErrorListener2 = analyticsHandler

    /**
     * Its state is exposed as showSnackbar below, and the showSnackbar override forwards every
     * spec to it.
     */
    private val snackbarController = SnackbarController()

    /**
     * Built with the basic biometric state and the same service holder. The biometric overrides,
     * biometricsState, biometricAuthChannel and biometricLoginViewModel all delegate to this one
     * instance.
     */
    private val biometricLoginPresenter = BiometricLoginPresenter(BiometricState.BasicBiometricState, provider)

    // Holds the loader state
    val loaderState = MutableLiveData<LoaderState>()

    // What LoginActivity's snack bar shows (its ErrorDisplayHandler): the controller's state.
    val showSnackbar = snackbarController.state

    private val _navigateWithNotificationId = MutableLiveData<ConsumableEvent<Route>>()
    val navigateWithNotificationId = _navigateWithNotificationId

    /**
     * sendDeeplinkError sets this to true when a deeplink fails.
     */
    val showError = MutableLiveData<Boolean>()

    val user = MutableLiveData<Boolean>()

    /**
     * Written by sendDeeplinkError, which always sets InitializeView. Also written by
     * onLoginError, which sets ErrorWithId when an error id resolves and InitializeView otherwise.
     */
    val navigateDashboard = MutableLiveData<DeeplinkPayload>()

    /**
     * Uses the default rendezvous capacity, so trySend succeeds only while a collector is
     * suspended waiting. If no collector is waiting, an effect such as OpenKeyBoard is not
     * delivered.
     */
    internal val effectChannel = Channel<LoginEffect>()
    /**
     * receiveAsFlow fans effects out, so each effect reaches only one collector even when several
     * collect this flow.
     */
    val effect = effectChannel.receiveAsFlow()

    /**
     * Services declared with lazy { provider.get() } or provider.inject() are resolved on first
     * read, not when the view model is constructed.
     */
    private val sessionHelper: SessionHelper by lazy { provider.get() }
    internal val analyticsDispatchers: AnalyticsDispatchers by provider.inject()
    private val textHelper: TextHelper by lazy { provider.get() }
    private val userAgentHolder: UserAgentHolder by lazy { provider.get() }
    private val customerInfoComponent: CustomerComponent by provider.inject()
    /**
     * getOrNull gives null when no DeeplinkData is defined. getRoute and
     * sendDeeplinkGlobalProcessing then act as though no notification id exists.
     */
    private val deeplinkData: DeeplinkData? by lazy { provider.getKoin().getOrNull<DeeplinkData>() }
    private val activityRegistry: ActivityRegistry by lazy { provider.get() }
    /**
     * The provider object itself is the lazy initializer. It is called once, with this view model,
     * on the first read.
     */
    val deepLinkHolder: DeepLinkHolder? by lazy(NotificationStorageProvider(this))

    /**
     * Writes from the Start and ForgetUser intents and from setup all pass through this delegate.
     * initializeUserState reads the property to choose which form to show.
     */
    var rememberedUser: RememberedUser? by ObservedUserStateProperty(this)

    /**
     * setup overwrites this from the configuration data, and fetchHeader receives it to build the
     * header request.
     */
    var accountType = AccountType.PERSONAL

    private val getRememberedUserUseCase: GetUserConfigurationUseCase by provider.inject()
    /**
     * The holder receives viewModelScope as its Koin parameter.
     */
    private val loginStateHolder: LoginStateHolder by lazy {
        provider.get { parametersOf(viewModelScope) }
    }
    /**
     * Resolved with viewModelScope as its parameter, like loginStateHolder and documentItemMapper.
     */
    private val biometricAvailability: BiometricAvailability by provider.inject {
        parametersOf(viewModelScope)
    }
    internal val navigationFlowSource: NavigationFlowSource by lazy(WebRepositoryProvider(this))
    internal val loginViewStateMapper: LoginViewStateMapper by provider.inject()
    private val documentItemMapper: DocumentItemMapper by provider.inject {
        parametersOf(viewModelScope)
    }
    /**
     * Exposes the Lazy itself, so callers decide when to resolve the holder and can check
     * isInitialized first.
     */
    val shortcutHolder: Lazy<ShortcutHolder?> = lazy { ShortcutStorageProvider(this)() as ShortcutHolder? }
    private val loginTracker: LoginTracker? by lazy { provider.getKoin().getOrNull<LoginTracker>() }

    /**
     * With replay 1, a collector that subscribes late still receives the most recent form state.
     * tryEmit never suspends the caller.
     */
    val loginResult = MutableSharedFlow<LoginViewState>(replay = 1)
    private val openLogin = MutableStateFlow(false)

    internal val webChannel: WebChannel by lazy(RequiredWebDispatcherProvider(this))
    private val userPrefs: UserPrefs by provider.inject()

    /**
     * getRoute returns this value whenever the deeplink has no notification id.
     */
    var appLink: String = "dashboard"

    /**
     * Runs the configuration use case and keeps only its remembered user. The Start intent stores
     * the result in rememberedUser.
     */
    open suspend fun getStoredRememberedUser(): RememberedUser? =
        getRememberedUserUseCase.execute().rememberedUser

    /**
     * Each biometric callback override is final and only forwards to the presenter.
     */
    final override fun onBiometricStateChanged(state: BiometricAvailability, activity: Activity?) {
        biometricLoginPresenter.onBiometricStateChanged(state, activity)
    }

    /**
     * This string is the same one passed to dispatch in onLoginSuccess, processIntent and
     * sendLoginAnalytics.
     */
    final override fun getActionKey(): String = "login-view-model"

    /**
     * Runs the header use case on the IO dispatcher from analyticsDispatchers. The use case is
     * resolved again on every call rather than kept.
     */
    suspend fun fetchHeader(rememberedUser: RememberedUser?, accountType: AccountType): LoginHeaderModel {
        val userContext = UserProfileConfiguration(rememberedUser, accountType)
        return withContext(analyticsDispatchers.ioDispatcher()) {
            provider.get<FetchLoginHeaderUseCase>().execute(userContext)
        }
    }

    /**
     * The customer result is handled by the success and error handlers wrapping the component, not
     * by this method. onCleared disposes the same component.
     */
    open fun getCustomer() {
        val component = customerInfoComponent
        component.getCustomerUseCase.execute(
            "",
            CustomerSuccessHandler(component),
            CustomerErrorHandler(component),
        )
        Logger.d("TAG[LoginGlobalViewModel] getCustomer")
    }

    /**
     * Defaults to null. getStoredParams, and through it loadEventData, return whatever this gives.
     */
    open fun getNavigationParams(): Map<String, Any>? = null

    /**
     * For example, a deeplink with a notification id gives "notificationManager". Without one, the
     * result is appLink, which is "dashboard" unless changed.
     */
    open fun getRoute(): String =
        if (deeplinkData?.notificationId != null) "notificationManager" else appLink

    /**
     * There are three outcomes. A remembered user with biometrics enabled gets the BIOMETRICS form
     * with the given access state. A remembered user without biometrics always gets
     * REMEMBERED_USER with RegularRememberedUser, whatever accessState was passed. No remembered
     * user gets CREDENTIALS. The header is fetched only when a remembered user exists.
     */
    fun initializeUserState(accessState: RememberedUserType) {
        viewModelScope.launch {
            rememberedUser?.let { user ->
                val header = fetchHeader(user, accountType)
                if (biometricLoginViewModel().isBiometricsEnabled()) {
                    val viewData = loginViewStateMapper.transform(
                        LoginAccessStateParam(FormKind.BIOMETRICS, user, header.avatar, accessState),
                    )
                    loginResult.tryEmit(LoginViewState.Ready(viewData))
                } else {
                    val viewData = loginViewStateMapper.transform(
                        LoginAccessStateParam(FormKind.REMEMBERED_USER, user, header.avatar, RememberedUserType.RegularRememberedUser),
                    )
                    loginResult.tryEmit(LoginViewState.Ready(viewData))
                }
            } ?: run {
                val viewData = loginViewStateMapper.transform(LoginAccessStateParam(FormKind.CREDENTIALS))
                loginResult.tryEmit(LoginViewState.Ready(viewData))
            }
        }
    }

    /**
     * The errors map is not read here. The method initializes the view, raises the error flag and
     * hides the loader.
     */
    open fun sendDeeplinkError(errors: Map<String, Any>) {
        navigateDashboard.value = DeeplinkPayload.InitializeView
        showError.value = true
        sendLoginLoaderState(LoaderState.HIDE)
    }

    // Clears the replayed value once the received deeplink has been handled
    @Suppress("UNCHECKED_CAST")
    fun <E> observeDeeplinkChannel(flow: MutableSharedFlow<Any?>, function: (E) -> Boolean) {
        // The cast is unchecked under erasure, so a value of the wrong type fails inside the
        // handler, not at the cast.
        flow.onEach {
            // When the handler returns false, the value stays in the replay cache and is replayed
            // to the next collector. The shared flows carry each link as Any?; the handler takes it
            // as the model its channel carries.
            if (function(it as E)) {
                // Resetting only affects collectors that subscribe later. Collectors that already
                // received the value are not affected.
                flow.resetReplayCache()
            }
        }.catch {
            // catch only logs the error. After it runs the collection has ended, so later values
            // on this flow are not handled by this observer.
            Logger.e("[LoginGlobalViewModel]: Error receiving deeplink", it)
        }.launchIn(viewModelScope)
    }

    /**
     * ZipActions is resolved by name on each call. When nothing is registered under that name, the
     * action is not sent.
     */
    fun sendAction(actionSpec: ActionKey<*>, data: Any?) {
        val actions = provider.resolve<ZipActions?>("component-zip-actions")
        actions?.send(actionSpec, data)
    }

    /**
     * A NotConnectionAvailable cause takes priority over the status code. For example, 403 maps to
     * INVALID_PASSWORD_ROUTE, 409 to FRAUD_BLOCKED_USER_ROUTE, and any other code, including null,
     * to GENERIC_ERROR.
     */
    open fun onLoginError(exception: LoginException) {
        val isCausedByNoConnection = exception.cause is NotConnectionAvailable
        val errorCode = exception.statusCode
        val errorReaction =
            if (isCausedByNoConnection) {
                ErrorType.UNAVAILABLE_SERVICE
            } else when (errorCode) {
                HttpURLConnection.HTTP_FORBIDDEN ->
                    ErrorType.INVALID_PASSWORD_ROUTE

                HttpURLConnection.HTTP_CONFLICT ->
                    ErrorType.FRAUD_BLOCKED_USER_ROUTE

                else ->
                    ErrorType.GENERIC_ERROR
            }

        // Falls back to errorMessage when the exception has no message.
        val errorId = exception.message ?: exception.errorMessage
        val loginErrorExceptionMessage = "TAG[LoginGlobalViewModel] onLoginError - Exception[$errorCode][$errorId] - Category[${exception.type}]"
        // For example, 401 is logged as a warning. A status of 500 or more, -1 or null is logged
        // as an error, together with the exception.
        if (errorCode != null && errorCode != -1 && errorCode < HttpURLConnection.HTTP_INTERNAL_ERROR) {
            Logger.w(loginErrorExceptionMessage)
        } else {
            Logger.e(loginErrorExceptionMessage, exception)
        }

        // When the modals component is missing, or it maps the reaction to no id, the dashboard is
        // set to InitializeView.
        val componentModals =
            provider.resolve<LoginErrorReaction?>("login-error-modals-component")
        navigateDashboard.value =
            componentModals?.toErrorId(errorReaction)
                ?.let(DeeplinkPayload::ErrorWithId)
                ?: DeeplinkPayload.InitializeView
        // Once the route is set, the form switches to the password-reset state through the normal
        // intent path.
        processIntent(LoginIntent.ResetPassword)

        // Analytics are reported last, with no extra data.
        analyticsHandler.onLoginError(exception, null)
    }

    /**
     * Steps run in this order: request the customer, send the user id, register shortcuts, set the
     * loader to NEXT, then launch deeplink processing.
     */
    open fun onLoginSuccess(response: LoginResponse?) {
        getCustomer()
        // The isInitialized check stops the send from throwing when no credentials were ever
        // selected.
        if (this::userValid.isInitialized) {
            Logger.d("TAG[LoginGlobalViewModel] sendUserId is initialized")
            dispatch("login-view-model", AccountActions.sendUserId, userValid.user)
        } else {
            Logger.e("TAG[LoginGlobalViewModel] sendUserId is not initialized")
        }

        // Publishes the configured shortcuts, building the ones that are not registered yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val controller = provider.resolve<ShortcutController?>("shortcut-controller")
            val shortcuts = provider.resolve<ShortcutComponent?>("shortcut-component")
            shortcuts?.shortcutList?.let { shortcutList ->
                for (shortcut in shortcutList) {
                    controller?.let {
                        // A ShortcutInfo already cached under the shortcut id is reused. Otherwise
                        // one is built, and any label or disabled message that resolves to null
                        // becomes "".
                        val current = it.dynamicShortcuts[shortcut.id] ?: run {
                            val context = it.context
                            ShortcutInfo
                                .Builder(context, shortcut.id)
                                .setShortLabel(
                                    PropertiesHelper.resolveString(context, shortcut.shortLabel) ?: "",
                                )
                                .setLongLabel(
                                    PropertiesHelper.resolveString(context, shortcut.longLabel) ?: "",
                                )
                                .setIcon(
                                    Icon.createWithResource(
                                        context,
                                        ResourceIds.getDrawableId(context, shortcut.icon.value),
                                    ),
                                )
                                .setIntents(
                                    shortcut.actions
                                        .map { action ->
                                            Intent().apply {
                                                setAction(action.action)
                                                setClassName(
                                                    action.targetPackage,
                                                    action.targetClass,
                                                )
                                                // A shortcut launch therefore starts a new task and
                                                // clears any activities already in it.
                                                flags =
                                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            }
                                        }.toTypedArray(),
                                )
                                .setDisabledMessage(
                                    PropertiesHelper.resolveString(context, shortcut.disabledMessage)
                                        ?: "",
                                ).build()
                        }

                        // Every configured shortcut is added, cached or not, and then stored under
                        // its id. For example, with two shortcuts where the first is cached, the
                        // first is re-added as is and the second is built, added and cached. When
                        // the controller is null, nothing is published.
                        it.shortcutManager.addDynamicShortcuts(listOf(current))
                        it.dynamicShortcuts[current.id] = current
                    }
                }
            }
        }
        sendLoginLoaderState(LoaderState.NEXT)

        viewModelScope.launch {
            sendDeeplinkGlobalProcessing()
        }
    }

    open fun onFilledRememberedPassword() {
        sendLoginAnalytics(
            if (rememberedUser != null) {
                AnalyticsEvent.LOGIN_ACCESS_KEY_RECOVERY_REMEMBERED
            } else {
                AnalyticsEvent.LOGIN_ACCESS_KEY_RECOVERY
            },
        )
    }

    /**
     * Defaults to a slide-left transition with no data. ZipActions is resolved inside the
     * coroutine, and if it is absent nothing opens.
     */
    fun navigateTo(
        route: String,
        animation: PageTransition = PageTransition.SlideLeft.SLIDE_LEFT,
        data: Any? = null,
    ) {
        viewModelScope.launch {
            val componentActions =
                provider.resolve<ZipActions?>("component-zip-actions")
            componentActions?.openView(animation, route, data)
        }
    }

    /**
     * Acts only when a tracker exists, approves the deeplink and the deeplink has a notification
     * id. In that case at most one observer, the first matching the app-ready action id, is
     * removed.
     */
    fun sendDeeplinkGlobalProcessing() {
        val extension = provider.getKoin().getOrNull<GlobalDeeplinkTracker>()
        if (extension?.shouldSendGlobalProcessing(deeplinkData) == true) {
            Logger.d("TAG[LoginGlobalViewModel] sendDeeplinkGlobalProcessing")
            if (deeplinkData?.notificationId != null) {
                val actions =
                    provider.resolve<ZipActions?>("component-zip-actions")
                if (actions != null) {
                    val actionId = AppReadyChannels.appReadyAction.id
                    actions.listObserver.firstOrNull {
                        it.matches(listOf(actionId))
                    }?.let {
                        actions.listObserver.remove(it)
                    }
                }
            }
        }
    }

    final override fun restart() {
        biometricLoginPresenter.restart()
    }

    /**
     * Initialize and BiometricAccess use the start-screen access state, while Reload and
     * BiometricsEnabled use the regular one. Start, Login and ForgetUser do their work in a
     * launched coroutine, and any intent not listed is ignored.
     */
    fun processIntent(intent: LoginIntent) {
        when (intent) {
            is LoginIntent.Initialize -> initializeUserState(RememberedUserType.StartScreenRememberedUser)
            is LoginIntent.Start -> viewModelScope.launch {
                rememberedUser = getStoredRememberedUser()
            }
            is LoginIntent.LoginButtonTapped -> onLoginButtonTaped()
            is LoginIntent.BiometricAction ->
                dispatch("login-view-model", BiometricAuthCallback.BiometricActions.biometricAuthAction, null)
            is LoginIntent.FilledRememberedPassword -> onFilledRememberedPassword()
            is LoginIntent.Login -> {
                val data = intent.data
                viewModelScope.launch {
                    sendAction(AccountActions.login, data)
                }
            }
            is LoginIntent.Configure -> setup(intent.data)
            is LoginIntent.DeeplinkUser -> sendDeeplinkUser(intent.type, intent.data)
            is LoginIntent.SelectDocument -> {
                val viewData = documentItemMapper.transform(intent.document)
                loginResult.tryEmit(LoginViewState.Ready(viewData))
            }
            is LoginIntent.BiometricsEnabled -> initializeUserState(RememberedUserType.RegularRememberedUser)
            is LoginIntent.Reload -> initializeUserState(RememberedUserType.RegularRememberedUser)
            is LoginIntent.ForgetUser -> viewModelScope.launch {
                rememberedUser = null
            }
            is LoginIntent.ResetPassword -> {
                val viewData = loginViewStateMapper.transform(LoginAccessStateParam(FormKind.RESET_PASSWORD))
                loginResult.tryEmit(LoginViewState.Ready(viewData))
            }
            is LoginIntent.BiometricAccess -> initializeUserState(RememberedUserType.StartScreenRememberedUser)
            is LoginIntent.ScreenShown -> loginTracker?.track()
            is LoginIntent.FormShown -> if (intent.params.loginType == FormKind.REMEMBERED_USER) {
                // The keyboard opens only for the remembered-user form.
                effectChannel.trySend(LoginEffect.OpenKeyBoard)
            }
            else -> Unit
        }
    }

    // Function to track the loader based on the component tab log
    fun sendLoginLoaderState(loaderState: LoaderState) {
        // Assigning LiveData.value must happen on the main thread.
        Logger.d("TAG[LoginGlobalViewModel] sendLoginLoaderState[${loaderState.name}]")
        this.loaderState.value = loaderState
    }

    final override fun setBiometricUser(userId: String) {
        biometricLoginPresenter.setBiometricUser(userId)
    }

    /**
     * A no-op by default. Subclasses decide what a deeplinked user does.
     */
    open fun sendDeeplinkUser(type: String?, data: Map<String, Any>?) {}

    /**
     * Does nothing when data is null or has no user. Otherwise it sets the account type first and
     * then replaces the remembered user, which passes through the observed delegate.
     */
    fun setup(data: LoginConfigurationData?) {
        data?.takeIf { it.user != null }?.let { configuration ->
            accountType = data.userType
            rememberedUser = RememberedUser(
                configuration.user ?: "",
                configuration.document ?: "",
                configuration.userLastName,
                configuration.customerId,
                null,
                configuration.isBusinessUser,
            )
        }
    }

    final override fun onAuthenticationSuccess(params: AuthResult.Success) {
        biometricLoginPresenter.onAuthenticationSuccess(params)
    }

    final override fun onAuthenticationError(e: Exception?) {
        biometricLoginPresenter.onAuthenticationError(e)
    }

    final override fun showSnackbar(snackbarSpec: SnackbarSpec) {
        snackbarController.showSnackbar(snackbarSpec)
    }

    /** Fires when the page closes the session: LoginActivity then dismisses the dialog that it shows. */
    val dialogDismissed = MutableLiveData<ConsumableEvent<Unit>>()

    override fun dismissDialog() {
        dialogDismissed.postValue(ConsumableEvent(Unit))
    }

    /**
     * The customer component is disposed after the base cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        customerInfoComponent.dispose()
    }

    /**
     * Called for the LoginButtonTapped intent.
     */
    abstract fun onLoginButtonTaped()

    // The services that the login steps resolve on first use
    internal val dispatchers: Lazy<AnalyticsDispatchers> =
        lazy { KoinResolveAnalyticsDispatchers(provider)() as AnalyticsDispatchers }
    internal val errorMessageFactory: Lazy<ErrorMessageFactory> =
        lazy { KoinResolveErrorMessageFactory(provider)() as ErrorMessageFactory }
    internal val deviceIdStore: Lazy<DeviceIdStore> =
        lazy { KoinResolveDeviceIdStore(provider)() as DeviceIdStore }
    internal val fidoFeatureFlag: Lazy<FidoFeatureFlag> =
        lazy { KoinResolveFidoFeatureFlag(provider, ScopeLookup(this))() as FidoFeatureFlag }
    internal val sessionState: Lazy<SessionState> =
        lazy { KoinResolveSessionState(provider)() as SessionState }
    /**
     * The resolver is the initializer itself, and the value stays untyped.
     */
    internal val workerFlowSource: Lazy<Any?> = lazy(KoinResolveWorkerFlowSource(provider))
    /**
     * May hold null, unlike webChannel, which uses a required provider.
     */
    internal val optionalWebChannel: Lazy<WebChannel?> = lazy(WebDispatcherLookup(this))

    /** True while the connection is too slow; the screen shows a notice meanwhile. */
    val lowConnection = MutableStateFlow(false)

    /** Whether the login spinner shows. */
    val loading = MutableLiveData<Boolean>()

    /** The biometric states that the screen reacts to, each taken by one collector. */
    val biometricsState: Channel<BiometricState> get() = biometricLoginPresenter.stateEvents

    /** The id of the screen that this view model serves, set by [attach]. */
    var screenId: Int = 0
        /**
         * Only attach changes this value. Until attach is called it stays 0, so componentRegistry
         * looks up scope 0.
         */
        private set

    /** The components that the login page registered for this screen, by id. */
    val componentRegistry: Map<String, Any>
        get() = CacheRegistry.scopes.getScope(screenId).items

    /**
     * Binds this view model to the screen [screenId]: it registers itself there under its action
     * key, so that the page's reactions can reach it.
     */
    fun attach(screenId: Int) {
        // The id is stored before dispatchAction runs, so componentRegistry already points at this
        // screen's scope during that call.
        this.screenId = screenId
        dispatchAction(screenId)
    }

    /**
     * Takes the screen's events in order: each is handled to its end before the next one starts,
     * so a remembered user is loaded before the form that shows it.
     */
    private val screenEvents = Channel<LoginEvent>(Channel.UNLIMITED).also { events ->
        viewModelScope.launch { for (event in events) handleEvent(event) }
    }

    /**
     * On an unlimited channel, trySend fails only if the channel is closed. Events sent before the
     * consumer starts are queued, not lost.
     */
    fun onEvent(event: LoginEvent) {
        screenEvents.trySend(event)
    }

    /**
     * Runs inside the single consumer coroutine, so a helper's run() holds back the next event
     * until it returns. Branches that only call processIntent return once their coroutine is
     * launched, so the queue orders when that work starts but not when it finishes. A null
     * NativeLinkPage payload becomes an empty map.
     */
    open suspend fun handleEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.InitializeView -> processIntent(LoginIntent.Initialize)
            is LoginEvent.LoadRememberedUser -> LoadRememberedUserCoroutine(this).run()
            is LoginEvent.LoadLoginViewState -> processIntent(LoginIntent.Reload)
            is LoginEvent.LoadUserRememberedCredentials -> InitRememberedUserCredentialsCoroutine(this).run()
            is LoginEvent.LoadUserRememberedBiometrics -> processIntent(LoginIntent.BiometricsEnabled)
            is LoginEvent.AccessingBiometrics -> processIntent(LoginIntent.BiometricAccess)
            is LoginEvent.BiometricAuthenticationTaped -> processIntent(LoginIntent.BiometricAction)
            is LoginEvent.RememberedPasswordTaped -> processIntent(LoginIntent.FilledRememberedPassword)
            is LoginEvent.SendFilledPasswordEvent -> processIntent(LoginIntent.FilledRememberedPassword)
            is LoginEvent.LoginButtonTaped -> HandleLoginButtonTapCoroutine(this, event.data).run()
            is LoginEvent.UpdateForm -> processIntent(LoginIntent.SelectDocument(event.itemSelected))
            is LoginEvent.CheckLoginState -> processIntent(LoginIntent.FormShown(event.loginState))
            is LoginEvent.CredentialsErrorViewState -> processIntent(LoginIntent.ResetPassword)
            is LoginEvent.BiometricsLoginError -> processIntent(LoginIntent.Reload)
            is LoginEvent.UserConfiguration -> processIntent(LoginIntent.Configure(event.loginConfigurationData))
            is LoginEvent.NativeLinkPage -> setLoginData(event.page, event.payload.orEmpty())
        }
    }

    /** Keeps the page to open after the login, with its payload. */
    open fun setLoginData(route: String, payload: Map<String, Any>) {}

    /** The payload of the page to open after the login, if one was asked for. */
    open fun getStoredParams(): Map<String, Any>? = getNavigationParams()

    // The data of the view-initialized event that the login sends once the user is in: the params
    // of the page that it goes on to.
    internal fun loadEventData(): Map<String, Any>? = getStoredParams()

    /** The route to open after the login. */
    open fun getNextRoute(): String = getRoute()

    /**
     * Both lifecycle hooks do nothing unless a subclass overrides them.
     */
    open fun onInit() {}

    open fun onStart() {}

    /** Makes the dashboard the page that opens once the app is ready. */
    open fun initDashboard() {}

    /** A user blocked for fraud tried to log in. */
    open fun onFraudBlockedUser(errors: Map<String, Any>) {}

    /** Goes on after an authentication that succeeded, with the server's response when there is one. */
    open fun handleNavigationResult(result: LoginResponse?) {
        // Delegates to onLoginSuccess, so an override of either method changes what happens after
        // authentication.
        onLoginSuccess(result)
    }

    /** Fires once for each biometric authentication that succeeds. */
    val biometricAuthChannel: Channel<Unit> get() = biometricLoginPresenter.unitEvents

    /** The biometric login data manager that the presenter works with. */
    fun biometricLoginViewModel() = biometricLoginPresenter.viewModel

    /**
     * Holds the analytics key and a sender that can be called without an instance, as
     * onFilledRememberedPassword does.
     */
    companion object {
        val loginTrackEvent = ActionKey<AnalyticsEvent>("action-track-login-event")

        fun sendLoginAnalytics(analyticsEvent: AnalyticsEvent) {
            // The event is dispatched under the view model's own action key with the tracking key.
            dispatch("login-view-model", loginTrackEvent, analyticsEvent)
        }
    }
}
