package login2

import android.os.Bundle
import android.os.Looper
import app.cells.host.ModalRequests
import app.web.WebBridge
import app.update.DeeplinkPayload
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.cellscore.web.data.component.ChannelMessage
import com.rensatec.glomohybrid.ui.R
import snackbar.SnackbarSpec
import snackbar.SnackbarState
import app.callback.KeyRegistry
import app.callback.ReactionRegistry
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.di5.AnalyticsDispatchersDefinition
import app.di5.ConfigSource
import app.di6.RepositoryFactory
import app.di6.ProfileRepositoryDefinition
import app.di7.DefaultInstanceDefinition
import app.login.ErrorMessageBuilder
import app.login.ErrorMessageFactory
import app.user.SaveUserDocumentUseCase
import com.rensatec.glomohybrid.login.presentation.view.LoginEvent
import login.model.InputFieldIdentifier
import login.model.InputFormResult
import login.model.LoginResult
import org.koin.dsl.bind
import app.di6.SettingsRepositoryFactory
import app.user.SaveUserCredentialsUseCase
import app.channel.reaction.dispatch
import app.session.SessionState
import app.storage2.StorageTarget
import app.user.SaveRememberedUserUseCase
import app.webchannel.WebChannel
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import kotlinx.coroutines.flow.flowOf
import com.rensatec.component.dm.customer.domain.model.Customer
import core.dispatchers.AnalyticsDispatchers
import customer.CustomerComponent
import user.storage.RememberedUserDataSource
import app.di5.ProviderWrapperFactory
import app.login.model.LoginCredentials
import androidx.appcompat.app.AppCompatActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import login.LoginScreenTest
import login.viewmodel.LoginViewModel
import login4.LoginManager
import org.koin.core.context.GlobalContext
import viewmodelparams.activityParams
import loginevents.LoginViewModelEvents
import network.okhttp.OkHttpNetworkWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import user.RememberedUser
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import selvenex.SelveNexManager

/**
 * The login page (AppBootstrap's "login" page, ProviderWrapperFactory's LoginReaction) as the Cells
 * host builds it: a login asked for on the login view model's channel reaches the login reaction's
 * login data manager ("component-dm-login"), which signs in at a stand-in of the bank's sign-in
 * service on this machine, and the sign-in result comes back to the screen's view model (the password sign-ins
 * themselves run from App's start: login.NewUserLoginTest, login.RememberedUserLoginTest);
 * a wrong password gives the error route that the screen opens, a blocked user (the service's 409) the blocked user's route, an expired password (its code 163, status 401) the generic error modal, a temporal password (the service's GO_ON
 * with a multi-step process) the web's change of the key (the zip actions' open-view: the route loads in the web content, then
 * the web screen opens); a change of user that the web asks for makes the screen forget the
 * remembered user; a session that the web reports inactive reaches the page through the web bridge's message and the
 * dispatcher's channels, and the screen's snack bar (LoginActivity observes showSnackbar) tells that it expired; the customer
 * that the login then loads is remembered on the device, logs the session in and goes to the web.
 */
@RunWith(RobolectricTestRunner::class)
class LoginReactionTest {

    private val app = RuntimeEnvironment.getApplication()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/TechArchitecture/grantingTicket/V02") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val (code, answer) = if ("temporal-pass" in body) {
                200 to """{"authenticationResponse":{"authenticationState":"GO_ON"},"multistepProcessId":"MSP-1"}"""
            } else if ("expired-pass" in body) {
                401 to """{"error-code":"163","error-message":"Password expired"}"""
            } else if ("blocked-pass" in body) {
                409 to """{"error-code":"162","error-message":"User blocked"}"""
            } else {
                403 to """{"error-code":"160","error-message":"Wrong user or password"}"""
            }
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /** AppBootstrap in the part that the login page's factory reads: the Koin scope. */
    private val bootstrap = object : ConfigSource {
        override val coreConfig get() = error("not read by the login page")
        override val modules get() = error("not read by the login page")
        override val factories get() = error("not read by the login page")
        override val stateFactories get() = error("not read by the login page")
        override val extras get() = error("not read by the login page")
    }

    @Before
    fun startKoin() {
        LoginScreenTest().startKoinWithTheLoginLookups()
        loadKoinModules(module { single { SelveNexManager() } })
    }

    /** The pages opened: their reactions end with each case, as a page's do when its activity stops (they stay registered). */
    private val pages = mutableListOf<app.callback.LifecyclePage>()

    @After
    fun stop() {
        pages.forEach { it.disposables?.clear() }
        server.stop(0)
        stopKoin()
    }

    private fun openLoginPage(): Pair<LoginViewModel, app.callback.BaseReactivePage> {
        val manager = LoginManager(OkHttpNetworkWorker(app)).apply {
            setParams(login.LoginManagerTest.loginParams(server.address.port))
        }
        CacheRegistry.register(manager, "component-dm-login")
        val host = CellsHost(CellsHost.Builder().apply {
            application = app
            pageRegistry = ReactionRegistry().apply { addReaction("login", ProviderWrapperFactory(bootstrap)) }
        })
        // The page is built for a plain activity (LoginActivity's own start is login.LoginScreenTest's),
        // with the screen's view model attached as LoginActivity does.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = GlobalContext.get().get<LoginViewModel> { activity.activityParams() }
        viewModel.attach(activity.hashCode())
        // As the host does for the screen it creates: the page stands among its active pages.
        val page = host.createPage(activity, "login")!!
        host.activePages.put(KeyRegistry.buildKey(activity, "login"), page)
        page.onStart()
        pages += page
        return viewModel to page
    }

    private fun signIn(password: String, done: (LoginViewModel) -> Boolean): LoginViewModel {
        val (viewModel, page) = openLoginPage()
        page.publish("login-view-model", LoginViewModelEvents.loginRequested.id, LoginCredentials("12345678", password))
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(viewModel) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel
    }

    /** As the web bridge hands on a page's message: a message on the channel [channel]. */
    private fun fromWeb(channel: String) {
        val message = CellsMessage.withMessages("channels", arrayListOf(ChannelMessage.create(Bundle(), channel)))
        ModalRequests.forComponent("component-id-cells-web-controller").withAction(WebBridge.onWebMessageEvent)
            .apply { payload = message }.send()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The remembered user ANA's login form tapped with [password] alone, as the screen sends it to its view model. */
    private fun tapLoginAsRememberedUser(password: String, opened: (LoginViewModel) -> Unit = {}, done: (LoginViewModel) -> Boolean): LoginViewModel {
        // As DomainModules and PrefsModule bind them.
        loadKoinModules(module {
            single<ErrorMessageBuilder>(definition = DefaultInstanceDefinition) bind ErrorMessageFactory::class
            factory<SaveUserDocumentUseCase>(definition = ProfileRepositoryDefinition)
            factory<SaveUserCredentialsUseCase>(definition = SettingsRepositoryFactory)
            single<AnalyticsDispatchers>(definition = AnalyticsDispatchersDefinition)
        })
        val (viewModel, _) = openLoginPage()
        viewModel.rememberedUser = RememberedUser("ANA", "12345678")
        opened(viewModel)

        viewModel.onEvent(LoginEvent.LoginButtonTaped(LoginResult(listOf(InputFormResult(InputFieldIdentifier.PASSWORD, password)))))
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(viewModel) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel
    }

    @Test
    fun `a wrong password of a user the app does not remember sends the screen to the invalid credentials route`() {
        val viewModel = signIn("wrong-pass") { it.navigateDashboard.value != null }

        // LoginActivity's LoginErrorEventHandler hands this id to the router (the option list screen).
        assertEquals(DeeplinkPayload.ErrorWithId("invalid-credentials-not-remembered-first-two-attempt"), viewModel.navigateDashboard.value)
    }

    @Test
    fun `a user that the sign-in service answers as blocked is sent to the blocked user route`() {
        val viewModel = signIn("blocked-pass") { it.navigateDashboard.value != null }

        // LoginErrorReaction's router route: the blocked user's info screen (FraudBlockingErrorActivity).
        assertEquals(DeeplinkPayload.ErrorWithId("fraud-blocked-user"), viewModel.navigateDashboard.value)
    }

    @Test
    fun `an expired password, which the view model reads by its status alone, gives the generic error modal`() {
        val viewModel = signIn("expired-pass") { it.navigateDashboard.value != null }

        // The service's code 163 is typed EXPIRED_CREDENTIALS, which nothing reads; a status other than 403 and 409 is the generic error.
        assertEquals(DeeplinkPayload.ErrorWithId("generic-error-half-modal"), viewModel.navigateDashboard.value)
    }

    @Test
    fun `a temporal password goes on to the web's change of the key with the sign-in's process`() {
        val posted = mutableMapOf<String, Any?>()
        CacheRegistry.register(object : WebChannel { override fun post(payload: Any?, key: String) { posted[key] = payload } }, "web-dispatcher")
        // The web content's navigation (app.navigate.WebNavigateDispatcher in the app): the route loads.
        val routes = mutableListOf<String>()
        loadKoinModules(module {
            single<NavigationFlowSource> {
                object : NavigationFlowSource {
                    override fun navigationFlow(route: String, defFlow: Boolean, args: Any?) =
                        flowOf(WebLoadState.Idle, WebLoadState.Loaded(route)).also { routes.add(route) }
                }
            }
        })
        val viewModel = tapLoginAsRememberedUser("temporal-pass") { it.navigateWithNotificationId.value != null }

        assertEquals("MSP-1", (posted["global_temporal_login_data"] as Map<*, *>)["multiStepProcessId"])
        // The zip actions' open-view: the route loads in the web content, then the screen opens the web screen.
        assertEquals("keyTemporalChange", routes.first())
        assertEquals("ixlenia", viewModel.navigateWithNotificationId.value!!.consume()!!.route)
    }

    @Test
    fun `an inactive session that the web reports shows the expired-session notice on the login screen`() {
        val (viewModel, _) = openLoginPage()

        fromWeb("inactive-session")

        val shown = (viewModel.showSnackbar.value as SnackbarState.SnackbarStateShow).spec as SnackbarSpec.Button
        assertEquals(R.string.half_modal_expired_session_message, shown.labelResId)
    }

    @Test
    fun `a change of user that the web asks for makes the login screen forget the remembered user`() {
        val (viewModel, _) = openLoginPage()
        // The change's other step, the biometric data manager's availability check (AppBootstrap's
        // extras), has no FIDO set-up here and fails on its own.
        viewModel.rememberedUser = RememberedUser("ana", "12345678")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ana", viewModel.rememberedUser?.username)

        fromWeb("change-user")

        assertNull(viewModel.rememberedUser)
    }

    @Test
    fun `the customer that the login loads is remembered, logs the session in and goes to the web`() {
        // As AppModules and PrefsModule bind them.
        loadKoinModules(module {
            single<AnalyticsDispatchers>(definition = AnalyticsDispatchersDefinition)
            factory<SaveRememberedUserUseCase>(definition = RepositoryFactory.instance)
        })
        val posted = mutableListOf<String>()
        CacheRegistry.register(object : WebChannel { override fun post(payload: Any?, key: String) { posted.add(key) } }, "web-dispatcher")
        val users = GlobalContext.get().get<RememberedUserDataSource>()
        openLoginPage()
        // The login tap keeps the document (StoreRememberedUserDocumentCoroutine).
        users.storage.put("remembered_user_document", "12345678", true, StorageTarget.All)

        // The customer data manager's success, as GetCustomerUseCase's load ends (login.CustomerLoadTest);
        // the customer parser always sets its avatars (none here).
        val customer = Customer(mapOf("id" to "C-7", "firstName" to "ANA", "lastName" to "RUIZ", "avatars" to null))
        dispatch("component-dm-customer", CustomerComponent.successEvent, customer)
        val deadline = System.currentTimeMillis() + 10_000
        while ("native_login_success" !in posted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val user = users.loadRememberedUser()!!
        assertEquals(listOf("ANA", "RUIZ", "C-7"), listOf(user.username, user.lastName, user.customerId))
        val session = GlobalContext.get().get<SessionState>()
        assertTrue(session.loggedIn)
        assertEquals("ANA", session.customer?.firstName)
        assertTrue("native_login_success" in posted)
    }
}
