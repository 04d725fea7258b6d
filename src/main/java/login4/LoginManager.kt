package login4

import action.ActionKey
import app.login.usecase.CheckLoginUseCase
import app.login.usecase.GetLoginUseCase
import app.login.usecase.LogoutUseCase
import app.login.model.LoginCredentials
import app.request2.AsoLoginStrategy
import app.request2.JwtLoginStrategy
import app.request2.MultistepLoginStrategy
import auth.model.LoginResponse
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase
import com.rensatec.component.dm.login.datamanager.model.LoginException
import session.SessionManagement
import component.BaseComponent
import app.login.model.LoginResult
import kotlin.coroutines.suspendCoroutine
import kotlin.properties.Delegates
import login3.LoginRepositoryImpl
import login5.GlobalLoginConfig
import login5.JwtLoginConfig
import network2.NetworkClient

/**
 * Data manager component that performs login, anonymous login and logout
 * through the data source selected by the configured login type.
 */
class LoginManager(private val networkWorker: NetworkClient) :
    BaseComponent() {

    internal var loginUseCase by Delegates.notNull<UseCase<LoginCredentials, LoginResponse>>()
    internal var anonymousLoginUseCase by Delegates.notNull<UseCase<Unit, LoginResponse>>()
    internal var logoutUseCase by Delegates.notNull<UseCase<Unit, Unit>>()
    internal var loginRepository by Delegates.notNull<app.network3.NetworkClient>()
    internal var loginDataSource by Delegates.notNull<SessionManagement>()
    lateinit var type: String
    lateinit var config: Map<String, Any>

    init {
        registerParameter({ value: String -> type = value }, "type")
        registerParameter({ value: Map<String, Any> -> config = value }, "config")
    }

    override fun dispose() {
        super.dispose()
        loginUseCase.cancel()
        anonymousLoginUseCase.cancel()
        logoutUseCase.cancel()
    }

    override val id: String = COMPONENT_ID

    /**
     * Sets the login type and its settings from a configuration that carries them under "type"
     * and "config", then builds the use cases for them.
     */
    fun configure(configuration: Map<String, Any>) = setParams(configuration)

    /**
     * Signs the customer in; the response goes out as [loginSuccessEvent], a failure as
     * [loginErrorEvent].
     */
    fun doLogin(username: String, password: String) {
        loginUseCase.execute(LoginCredentials(username, password), object : UseCase.SuccessListener {
            override fun onSuccess(result: Any?) = dispatch(loginSuccessEvent, result as LoginResponse)
        }, object : UseCase.ErrorListener {
            override fun onError(exception: Throwable) = dispatch(loginErrorEvent, toLoginException(exception))
        })
    }

    /** Starts an anonymous session, reported as [anonymousLoginSuccessEvent] or [anonymousLoginErrorEvent]. */
    fun anonymousLogin() {
        anonymousLoginUseCase.execute(Unit, AnonymousLoginSuccessCallback(this), LoginErrorCallback(this))
    }

    /** Closes the session; [logoutSuccessEvent] follows whether or not the server answers. */
    fun logout() {
        logoutUseCase.execute(Unit, LogoutSuccessCallback(this), LogoutErrorCallback(this))
    }

    /** Signs the customer in and returns the outcome instead of dispatching it. */
    suspend fun login(credentials: LoginCredentials): LoginResult<LoginResponse> =
        suspendCoroutine { continuation ->
            loginUseCase.execute(credentials, LoginSuccessContinuation(continuation), LoginFailureContinuation(continuation, this))
        }

    override fun onConfigured() {
        loginDataSource = when (type) {
            "global" -> MultistepLoginStrategy(
                networkWorker,
                GlobalLoginConfig(config)
            )
            "aso" -> AsoLoginStrategy(
                networkWorker,
                GlobalLoginConfig(config)
            )
            "jwt" -> JwtLoginStrategy(networkWorker, JwtLoginConfig(config))
            else -> throw IllegalStateException("Unknown login type.")
        }
        loginRepository = LoginRepositoryImpl(loginDataSource)
        loginUseCase = CheckLoginUseCase(loginRepository)
        anonymousLoginUseCase = GetLoginUseCase(loginRepository)
        logoutUseCase = LogoutUseCase(loginRepository)
    }

    internal fun toLoginException(exception: Throwable) =
        exception as? LoginException ?: LoginException(exception)

    companion object {

        const val COMPONENT_ID = "component-dm-login"
        val loginSuccessEvent = ActionKey<LoginResponse>("login-success")
        val loginErrorEvent = ActionKey<LoginException>("login-error")
        val anonymousLoginSuccessEvent = ActionKey<LoginResponse>("anonymous-login-success")
        val anonymousLoginErrorEvent = ActionKey<LoginException>("anonymous-login-error")
        val logoutSuccessEvent = ActionKey<Void?>("logout-success")
    }
}
