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
import com.rensatec.glomohybrid.base.AppLink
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
import tag.ActionKey
import actions.BaseAction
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
import biometricauth.BiometricAuthResult
import app.biometric.BiometricAvailability
import biometrics.BiometricState
import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder
import customer.CustomerComponent
import customer.CustomerErrorHandler
import customer.CustomerSuccessHandler
import deeplink.DeeplinkData
import dispatcher.ActionDispatcher
import core.dispatchers.AnalyticsDispatchers
import event.OneShotEvent
import form.AccessState
import login.model.FormKind
import user.AccountType
import user.RememberedUser
import user.UserContext
import loader.LoaderState
import loginanalytics.LoginAnalytics
import loginanalytics.LoginEventHandler
import loginanalytics.LoginTracker
import loginmodel.LoginData
import app.login.LoginErrorReaction
import loginmodel.LoginViewParams
import app.login.form.UserCredentials
import logging.Logger
import modals.LoginErrorModalsComponent
import app.landing.viewmodel.Route
import app.update.DeeplinkPayload
import app.login.form.LoginHeaderModel
import app.channels.AppReadyChannels
import resources.ResourceHelper
import app.shortcut2.ShortcutComponent
import shortcut.ShortcutController
import snackbar.SnackbarController
import snackbar.SnackbarPresenter
import snackbar.SnackbarSpec
import deeplink.GlobalDeeplinkTracker
import user.GetRememberedUserUseCase
import login.DocumentItemMapper
import login.FetchLoginHeaderUseCase
import login.LoginViewStateMapper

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
    private val provider: KoinServiceHolder,
    analyticsHandler: LoginEventHandler,
) : BaseActionViewModel(), SnackbarPresenter, BiometricAuthCallback {

    lateinit var loginData: LoginData

    // Selected User credentials
    lateinit var userValid: UserCredentials

    private val analyticsHandler: LoginAnalytics = analyticsHandler

    private val snackbarController = SnackbarController()

    private val biometricLoginPresenter = BiometricLoginPresenter(BiometricState.Basic, provider)

    // Holds the loader state
    val loaderState = MutableLiveData<LoaderState>()

    val showSnackbar = MutableLiveData(false)

    private val _navigateWithNotificationId = MutableLiveData<OneShotEvent<Route>>()
    val navigateWithNotificationId = _navigateWithNotificationId

    val showError = MutableLiveData<Boolean>()

    val user = MutableLiveData<Boolean>()

    val navigateDashboard = MutableLiveData<DeeplinkPayload>()

    /**
     * The default Channel is a rendezvous channel, so trySend only succeeds while a collector is
     * waiting in receive. receiveAsFlow hands each effect to a single collector, not to all of
     * them.
     */
    private val _effect = Channel<LoginEffect>()
    val effect = _effect.receiveAsFlow()

    private val sessionHelper: SessionHelper by lazy { provider.get() }
    private val analyticsDispatchers: AnalyticsDispatchers by provider.inject()
    private val textHelper: TextHelper by lazy { provider.get() }
    private val userAgentHolder: UserAgentHolder by lazy { provider.get() }
    private val customerInfoComponent: CustomerComponent by provider.inject()
    private val storagePrefsProvider: StoragePrefsProvider by lazy { provider.get() }
    /**
     * getOrNull yields null instead of throwing when no DeeplinkData is defined, and callers treat
     * null as no deeplink.
     */
    private val deeplinkData: DeeplinkData? by lazy { provider.getKoin().getOrNull<DeeplinkData>() }
    private val activityRegistry: ActivityRegistry by lazy { provider.get() }
    private val notificationStorageProvider: NotificationStorageProvider by provider.inject()

    var rememberedUser: RememberedUser? by ObservedIoStateProperty(this)

    private var userProfileConfiguration = AccountType.PERSONAL

    private val getRememberedUserUseCase: GetRememberedUserUseCase by provider.inject()
    /**
     * These dependencies receive viewModelScope as a Koin parameter and are resolved on first
     * access.
     */
    private val loginStateHolder: LoginStateHolder by lazy {
        provider.get { parametersOf(viewModelScope) }
    }
    private val biometricAvailability: BiometricAvailability by provider.inject {
        parametersOf(viewModelScope)
    }
    private val webRepositoryProvider: WebRepositoryProvider by provider.inject()
    private val loginViewStateMapper: LoginViewStateMapper by provider.inject()
    private val documentItemMapper: DocumentItemMapper by provider.inject {
        parametersOf(viewModelScope)
    }
    private val shortcutStorageProvider: ShortcutStorageProvider by provider.inject()
    /**
     * A missing LoginTracker is allowed, and ScreenShown then does nothing.
     */
    private val loginTracker: LoginTracker? by lazy { provider.getKoin().getOrNull<LoginTracker>() }

    /**
     * With replay = 1, a collector that subscribes late still receives the latest view state.
     * tryEmit never suspends; with no subscribers it always succeeds, but while a subscriber has
     * not taken the buffered value it returns false and that state is not emitted.
     */
    val loginResult = MutableSharedFlow<LoginViewState>(replay = 1)
    private val openLogin = MutableStateFlow(false)

    private val webDispatcherProvider: RequiredWebDispatcherProvider by provider.inject()
    private val userPrefs: UserPrefs by provider.inject()

    var appLink: String = "dashboard"

    open suspend fun getStoredRememberedUser(): RememberedUser? =
        getRememberedUserUseCase.execute(fromStorage = true).rememberedUser

    final override fun handleBiometricResult(state: AuthResult, activity: Activity?) {
        biometricLoginPresenter.handleBiometricResult(state, activity)
    }

    /**
     * The same id is passed as a literal to ActionDispatcher.dispatch in this class and its
     * companion, so it has to be changed in all of those places together.
     */
    final override fun dispatcherId(): String = "login-view-model"

    suspend fun fetchHeader(rememberedUser: RememberedUser?, accountType: AccountType): LoginHeaderModel {
        val userContext = UserContext(rememberedUser, accountType)
        // The header is fetched on the IO dispatcher, and the caller resumes on its own context.
        val header = withContext(analyticsDispatchers.io()) {
            provider.get<FetchLoginHeaderUseCase>().execute(userContext)
        }
        return header.header
    }

    open fun getCustomer() {
        val component = customerInfoComponent
        component.getCustomerUseCase.execute(
            null,
            CustomerSuccessHandler(component),
            CustomerErrorHandler(component),
        )
        Logger.d("TAG[LoginGlobalViewModel] getCustomer")
    }

    open fun getNavigationParams(): Map<String, Any>? = null

    /**
     * A pending notification id takes precedence over appLink, which defaults to "dashboard".
     */
    open fun getRoute(): String =
        if (deeplinkData?.notificationId != null) "notificationManager" else appLink

    fun initializeUserState(accessState: AccessState) {
        viewModelScope.launch {
            // With a remembered user, enabled biometrics show the BIOMETRICS form with the
            // caller's access state. Otherwise the REMEMBERED_USER form is shown with
            // AccessState.BIOMETRICS fixed. Without a remembered user, the CREDENTIALS form is
            // shown.
            rememberedUser?.let { user ->
                val header = fetchHeader(user, userProfileConfiguration)
                if (biometricAvailability.isEnabled()) {
                    val viewData = loginViewStateMapper.map(
                        LoginViewParams(FormKind.BIOMETRICS, user, header, accessState),
                    )
                    loginResult.tryEmit(LoginViewState.Content(viewData))
                } else {
                    val viewData = loginViewStateMapper.map(
                        LoginViewParams(FormKind.REMEMBERED_USER, user, header, AccessState.BIOMETRICS),
                    )
                    loginResult.tryEmit(LoginViewState.Content(viewData))
                }
            } ?: run {
                val viewData = loginViewStateMapper.map(LoginViewParams(FormKind.CREDENTIALS))
                loginResult.tryEmit(LoginViewState.Content(viewData))
            }
        }
    }

    open fun sendDeeplinkError(errors: Map<String, Any>) {
        navigateDashboard.value = DeeplinkPayload.InitializeView
        showError.value = true
        sendLoginLoaderState(LoaderState.HIDE)
    }

    // Clears the replayed value once the received deeplink has been handled
    fun <E> observeDeeplinkChannel(flow: MutableSharedFlow<E>, function: (E) -> Boolean) {
        flow.onEach {
            // When the handler returns false, the value stays in the replay cache and is replayed
            // to the next collector.
            if (function(it)) {
                flow.resetReplayCache()
            }
        }.catch {
            // catch ends the collection, so after any exception no later deeplinks are observed on
            // this flow.
            Logger.e("[LoginGlobalViewModel]: Error receiving deeplink", it)
        }.launchIn(viewModelScope)
    }

    fun sendAction(actionSpec: ActionKey<*>, data: Any?) {
        // A missing actions component is tolerated, and the action is then silently not sent.
        val actions = provider.getComponent("component-zip-actions") as BaseAction?
        actions?.send(actionSpec, data)
    }

    open fun onLoginError(exception: LoginException) {
        // The no-connection check runs first, so it wins over whatever HTTP code the exception
        // carries.
        val isCausedByNoConnection = exception.cause is NotConnectionAvailable
        val errorCode = exception.code
        val errorReaction =
            if (isCausedByNoConnection) {
                LoginErrorReaction.NotConnectionAvailable
            } else when (errorCode) {
                // 403 maps to InvalidPassword and 409 to FraudBlockedUser; every other code,
                // including null, maps to GenericError.
                HttpURLConnection.HTTP_FORBIDDEN ->
                    LoginErrorReaction.InvalidPassword

                HttpURLConnection.HTTP_CONFLICT ->
                    LoginErrorReaction.FraudBlockedUser

                else ->
                    LoginErrorReaction.GenericError
            }

        // The message is preferred for the log, with the description used when the message is
        // null.
        val errorId = exception.message ?: exception.description
        val loginErrorExceptionMessage = "TAG[LoginGlobalViewModel] onLoginError - Exception[$errorCode][$errorId] - Category[${exception.category}]"
        // Known client-side codes are logged as warnings, and null, -1 or any code of 500 and
        // above as errors with the stack trace. For example, 403 gives a warning and 503 gives an
        // error.
        if (errorCode != null && errorCode != -1 && errorCode < HttpURLConnection.HTTP_INTERNAL_ERROR) {
            Logger.w(loginErrorExceptionMessage)
        } else {
            Logger.e(loginErrorExceptionMessage, exception)
        }

        val componentModals =
            provider.getComponent("login-error-modals-component") as LoginErrorModalsComponent?
        navigateDashboard.value =
            componentModals?.getErrorId(errorReaction)
                ?.let(DeeplinkPayload::ErrorWithId)
                ?: DeeplinkPayload.InitializeView
        // Every login error also switches the form to RESET_PASSWORD.
        processIntent(LoginIntent.ResetPassword)

        analyticsHandler.handleLoginGenericError(exception, null)
    }

    open fun onLoginSuccess(response: LoginResponse?) {
        getCustomer()
        // userValid is lateinit, so this check avoids UninitializedPropertyAccessException when
        // login succeeds before credentials were selected.
        if (this::userValid.isInitialized) {
            Logger.d("TAG[LoginGlobalViewModel] sendUserId is initialized")
            ActionDispatcher.dispatch("login-view-model", AccountActions.sendUserId, userValid.username)
        } else {
            Logger.e("TAG[LoginGlobalViewModel] sendUserId is not initialized")
        }

        // Publishes the configured shortcuts, building the ones that are not registered yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val controller = provider.getComponent("shortcut-controller") as ShortcutController?
            val shortcuts = provider.getComponent("shortcut-component") as ShortcutComponent?
            shortcuts?.shortcuts?.let { shortcutList ->
                for (shortcut in shortcutList) {
                    controller?.let {
                        // A shortcut already cached under its id is reused. One is built only when
                        // the id is missing, and addDynamicShortcuts still runs for every entry.
                        val current = it.dynamicShortcuts[shortcut.id] ?: run {
                            val context = it.context
                            ShortcutInfo
                                .Builder(context, shortcut.id)
                                .setShortLabel(
                                    PropertiesHelper.getProperty(context, shortcut.shortLabel) ?: "",
                                )
                                .setLongLabel(
                                    PropertiesHelper.getProperty(context, shortcut.longLabel) ?: "",
                                )
                                .setIcon(
                                    Icon.createWithResource(
                                        context,
                                        ResourceHelper.getDrawableId(context, shortcut.roundIcon.name),
                                    ),
                                )
                                .setIntents(
                                    shortcut.actions
                                        .map { action ->
                                            Intent().apply {
                                                setAction(action.action)
                                                setClassName(
                                                    action.packageName,
                                                    action.className,
                                                )
                                                // NEW_TASK together with CLEAR_TASK makes a shortcut
                                                // start a fresh task, clearing any existing
                                                // activities of the app.
                                                flags =
                                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            }
                                        }.toTypedArray(),
                                )
                                .setDisabledMessage(
                                    PropertiesHelper.getProperty(context, shortcut.disableMessage)
                                        ?: "",
                                ).build()
                        }

                        it.shortcutManager.addDynamicShortcuts(listOf(current))
                        // The shortcut is cached by id so later logins reuse it instead of
                        // rebuilding it.
                        it.dynamicShortcuts[current.id] = current
                    }
                }
            }
        }
        // The loader moves to NEXT only after shortcuts are published; deeplink processing then
        // runs asynchronously.
        sendLoginLoaderState(LoaderState.NEXT)

        viewModelScope.launch {
            sendDeeplinkGlobalProcessing()
        }
    }

    open fun onFilledRememberedPassword() {
        sendLoginAnalytics(
            if (rememberedUser != null) {
                AnalyticsEvent.LOGIN_ACCESS_KEY_RECOVERY
            } else {
                AnalyticsEvent.LOGIN_ACCESS_KEY_RECOVERY_REMEMBERED
            },
        )
    }

    fun navigateTo(
        route: String,
        animation: AppLink = AppLink.Transition.DEFAULT,
        data: Any? = null,
    ) {
        viewModelScope.launch {
            val componentActions =
                provider.getComponent("component-zip-actions") as BaseAction?
            componentActions?.openView(animation, route, data)
        }
    }

    fun sendDeeplinkGlobalProcessing() {
        val extension = provider.getKoin().getOrNull<GlobalDeeplinkTracker>()
        // The comparison with true treats a missing GlobalDeeplinkTracker the same as a tracker
        // that declines.
        if (extension?.shouldSendGlobalProcessing(deeplinkData) == true) {
            Logger.d("TAG[LoginGlobalViewModel] sendDeeplinkGlobalProcessing")
            if (deeplinkData?.notificationId != null) {
                val actions =
                    provider.getComponent("component-zip-actions") as BaseAction?
                if (actions != null) {
                    val actionId = AppReadyChannels.appReady.id
                    // Only the first observer matching the appReady id is removed, and only when
                    // the deeplink carries a notification id.
                    actions.listObserver.firstOrNull {
                        it.matches(listOf(actionId))
                    }?.let {
                        actions.listObserver.remove(it)
                    }
                }
            }
        }
    }

    final override fun showScreenBlocker() {
        biometricLoginPresenter.showScreenBlocker()
    }

    fun processIntent(intent: LoginIntent) {
        when (intent) {
            is LoginIntent.Initialize -> initializeUserState(AccessState.ACCESSING_BIOMETRIC)
            is LoginIntent.Start -> viewModelScope.launch {
                // Loading from storage is asynchronous, so rememberedUser may still hold its
                // previous value when the next intent arrives.
                rememberedUser = getStoredRememberedUser()
            }
            is LoginIntent.LoginButtonTapped -> onLoginButtonTaped()
            is LoginIntent.BiometricAction ->
                ActionDispatcher.dispatch("login-view-model", BiometricAuthCallback.biometricAction, null)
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
                val viewData = documentItemMapper.map(intent.document)
                // The selected document replaces the whole content state emitted to collectors.
                loginResult.tryEmit(LoginViewState.Content(viewData))
            }
            is LoginIntent.BiometricsEnabled -> initializeUserState(AccessState.BIOMETRICS)
            is LoginIntent.Reload -> initializeUserState(AccessState.BIOMETRICS)
            is LoginIntent.ForgetUser -> viewModelScope.launch {
                rememberedUser = null
            }
            is LoginIntent.ResetPassword -> {
                val viewData = loginViewStateMapper.map(LoginViewParams(FormKind.RESET_PASSWORD))
                loginResult.tryEmit(LoginViewState.Content(viewData))
            }
            is LoginIntent.BiometricAccess -> initializeUserState(AccessState.ACCESSING_BIOMETRIC)
            is LoginIntent.ScreenShown -> loginTracker?.track()
            is LoginIntent.FormShown -> if (intent.params.kind == FormKind.REMEMBERED_USER) {
                // The trySend result is ignored, so the effect is lost if nobody is collecting at
                // this moment.
                _effect.trySend(LoginEffect.ChangeUser)
            }
            else -> Unit
        }
    }

    // Function to track the loader based on the component tab log
    fun sendLoginLoaderState(loaderState: LoaderState) {
        Logger.d("TAG[LoginGlobalViewModel] sendLoginLoaderState[${loaderState.name}]")
        this.loaderState.value = loaderState
    }

    final override fun setChars(userId: String) {
        biometricLoginPresenter.setChars(userId)
    }

    open fun sendDeeplinkUser(type: String?, data: Map<String, Any>?) {}

    fun setup(data: LoginConfigurationData?) {
        // A configuration without a userId is ignored and leaves the current remembered user
        // untouched. A missing userName becomes an empty string.
        data?.takeIf { it.userId != null }?.let { configuration ->
            userProfileConfiguration = data.accountType
            rememberedUser = RememberedUser(
                configuration.userId ?: "",
                configuration.userName ?: "",
                configuration.documentType,
                configuration.documentNumber,
                configuration.hasBiometrics,
            )
        }
    }

    final override fun handleBiometricOptions(params: BiometricAuthResult.Biometric) {
        biometricLoginPresenter.handleBiometricOptions(params)
    }

    final override fun onAuthenticationNotAvailable(throwable: Exception?) {
        biometricLoginPresenter.onAuthenticationNotAvailable(throwable)
    }

    final override fun showSnackbar(snackbarSpec: SnackbarSpec) {
        snackbarController.showSnackbar(snackbarSpec)
    }

    override fun onCleared() {
        // The base cleanup runs first, and the customer component is released afterwards.
        super.onCleared()
        customerInfoComponent.dispose()
    }

    abstract fun onLoginButtonTaped()

    companion object {
        val loginTrackEvent = ActionKey<AnalyticsEvent>("action-track-login-event")

        // This is a companion function, so it can be dispatched without a ViewModel instance,
        // using the same "login-view-model" id.
        fun sendLoginAnalytics(analyticsEvent: AnalyticsEvent) {
            ActionDispatcher.dispatch("login-view-model", loginTrackEvent, analyticsEvent)
        }
    }
}
