package login4

import action.ActionKey
import app.login.usecase.CheckLoginUseCase
import app.login.usecase.GetLoginUseCase
import app.login.usecase.LogoutUseCase
import app.request2.AsoRequestDataSource
import app.request2.GlobalRequestDataSource
import app.request2.JwtRequestDataSource
import auth.model.LoginResponse
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase
import com.rensatec.component.dm.login.data.datasource.contract.LoginDataSourceContract
import com.rensatec.component.dm.login.datamanager.model.LoginException
import com.rensatec.component.dm.login.domain.boundary.LoginBoundary
import component.BaseComponent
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

    internal var loginUseCase by Delegates.notNull<UseCase>()
    internal var anonymousLoginUseCase by Delegates.notNull<UseCase>()
    internal var logoutUseCase by Delegates.notNull<UseCase>()
    internal var loginRepository by Delegates.notNull<LoginBoundary>()
    internal var loginDataSource by Delegates.notNull<LoginDataSourceContract>()
    lateinit var type: String
    lateinit var config: Map<String, Any>

    init {
        registerHandler({ value: String -> type = value }, "type")
        registerHandler({ value: Map<String, Any> -> config = value }, "config")
    }

    override fun dispose() {
        super.dispose()
        loginUseCase.cancel()
        anonymousLoginUseCase.cancel()
        logoutUseCase.cancel()
    }

    override fun getId() = COMPONENT_ID

    override fun createUseCases() {
        loginDataSource = when (type) {
            "global" -> GlobalRequestDataSource(
                networkWorker,
                GlobalLoginConfig(config)
            )
            "aso" -> AsoRequestDataSource(
                networkWorker,
                GlobalLoginConfig(config)
            )
            "jwt" -> JwtRequestDataSource(networkWorker, JwtLoginConfig(config))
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
        val logoutSuccessEvent = ActionKey<Void>("logout-success")
    }
}
