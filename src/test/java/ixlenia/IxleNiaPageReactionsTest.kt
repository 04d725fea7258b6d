package ixlenia

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.action2.ActionTracker
import app.action2.KoinServiceHolder
import app.biometry.DeviceAccessChecker
import app.callback.ReactionRegistry
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.di5.ConfigSource
import app.di5.IxleNiaControllerFactory
import app.di5.NotificationsFactory
import app.di5.ScreenStateFactory
import app.di5.SurveyFactory
import app.di5.WebControllerDefinition
import app.di6.CellsScreenFactory
import app.di6.IndexedItemFactory
import app.di6.InitializerFactory
import app.di6.JoinDef
import app.di6.ProviderChainFactory
import app.di6.TrackerFactory
import app.di6.preferenceStoreFactory
import app.di6.sessionManagerFactory3
import app.di7.IxleNiaViewModelFactory
import app.di7.appModule
import app.fileactions.FileActions
import app.labels.LabelProvider
import app.launcher.ActionLauncher
import app.labels.MappedLabelProvider
import app.landing.viewmodel.Navigator
import app.landing.viewmodel.Router
import app.listeners.ValueListener
import app.menu.MenuItemsRepository
import app.di6.ProviderFactory
import app.di6.RemoteDataSourceFactory
import app.di6.SlideMenuFactory
import app.di7.InterceptorListDefinition2
import app.menu.usecase.MenuItemsSource
import app.menu4.MenuFactory
import app.menu.usecase.MarkMenuItemVisited
import app.menu3.MenuClickAction
import app.menu4.MenuDelegate
import app.navigation3.IconNavItem
import app.resources2.ResourceHelper
import app.security.interceptor.SecurityComponent
import app.session.SessionState
import app.settings.ImageId
import app.session.SessionTokenGenerator
import app.settings.callback.ResultListener
import app.storage.json.JsonStorageHolder
import app.storage2.StorageRouter
import app.storage5.NeverTimesClickedStorage
import app.user.UserDataRepository
import app.util.functional.SuspendSource
import app.util4.splitFilterJoin
import app.web.WebBridge
import app.webchannel.WebChannel
import com.rensatec.component.dm.headers.interceptor.AccessToken
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.ixlenia.R
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import com.rensatec.push.model.NotificationChannel
import com.rensatec.push.model.NotificationImportance
import core.dispatchers.AnalyticsDispatchers
import dependencies.CellsDependenciesProvider
import events.EventListener
import app.di6.AppModuleHolder
import ixlenia.presentation.viewmodel.IxleNiaViewModel
import kotlinx.coroutines.Dispatchers
import login.RememberedUserStorageTest.MemoryStore
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import notifications.provider.KoinHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ProfileRepository
import push.FirebaseTestApp
import push.firebase.impl.FirebasePushHandler
import push.manager.PushManager
import push.manager.PushManagerBuilder
import settings.SettingsDialogFragment
import sharedstorage.ScopedPreferencesStorage
import slidemenu.menu.MenuDataManager
import storage.DmPreferencesStorage
import user.AccountType
import user.storage.RememberedUserDataSource
import webview.AppWebView
import web.bridge.JsMessageBridge

/**
 * The private web screen's page ("ixlenia", AppBootstrap's IxleNiaControllerFactory) as the
 * program joins it: the Cells host makes it when IxleNiaActivity, opened by its route, is
 * created; the web content talks to it through the host's web view (the NativeBridge that
 * app.web.WebBridge puts there), and the app answers on the "web-dispatcher" (AppModules'
 * WebChannelController, ready once the app's state page has heard the web's ready message).
 * Its reactions: the web's modals take the back button to the web and give it back, a logout
 * empties the session and takes the screen to the public zone, a signed request's headers from
 * the web release the waiting request, a shared product opens the share chooser, a refresh
 * loads the user's menu again, a PDF that the web names opens in the device's viewer, a settings
 * dialog that the web asks for opens the settings chosen or tells the web it was declined, the
 * web's push token request gets the device's token, and the web opens the native menu and locks it;
 * an entry tapped in the menu closes it and is loaded in the web.
 */
@RunWith(RobolectricTestRunner::class)
class IxleNiaPageReactionsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: CellsHost
    private lateinit var client: NetworkClient

    /** AppBootstrap in the part that the app's state page reads: the Koin scope. */
    private val bootstrap = object : ConfigSource {
        override val coreConfig get() = error("not read by the state page")
        override val modules get() = error("not read by the state page")
        override val factories get() = error("not read by the state page")
        override val stateFactories get() = error("not read by the state page")
        override val extras get() = error("not read by the state page")
    }

    @Before
    fun setUp() {
        startKoin {
            androidContext(app)
            modules(appModule, AppModuleHolder.appModule, module {
                single { StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")) }
                single<RememberedUserDataSource>(definition = preferenceStoreFactory)
                single { JoinDef(this, it) as UserDataRepository }
                single<DeviceAccessChecker>(definition = TrackerFactory)
                single { ProfileRepository(app) }
                single<ActionTracker>(definition = SurveyFactory.INSTANCE)
                single { SessionState() }
                // As NotificationModules binds it; AppBootstrap puts the push manager on it.
                single { KoinHolder() }
                single<SuspendSource<Boolean>>(named("ShowUserTypeSelectorName")) { Selector }
                // The user's token check finds a token.
                factory<SuspendSource<Boolean>>(named("is_token_active_use_case")) { TokenFound }
                // As AppModules binds the web dispatcher and MonitoringModule the session's tokens.
                single<WebChannel>(definition = WebControllerDefinition) binds arrayOf(ValueListener::class, WebChannel::class)
                single<SessionTokenGenerator>(definition = sessionManagerFactory3)
                single<reporting.CrashReporter>(definition = InitializerFactory)
                single<ResultListener> { PlainNavigator }
                single<AnalyticsDispatchers> { Direct }
                single { MarkMenuItemVisited(MenuItemsRepository(JsonStorageHolder(get()))) }
                single<MenuDataManager>(definition = ProviderChainFactory)
                single<EventListener> { object : EventListener { override fun onEvent(event: MenuClickAction) {} } }
                // The slide menu's items and the user's menu processors, as di6 loginModule and di7 DomainModules bind them.
                factory<MenuFactory>(definition = SlideMenuFactory)
                factory<MenuItemsSource>(definition = ProviderFactory)
                single<MenuItemsRepository>(definition = RemoteDataSourceFactory)
                factory<List<*>>(named("personal"), InterceptorListDefinition2)
                // What the page's file and label components read.
                single<LabelProvider> { MappedLabelProvider(app, emptyMap<FileActions, Int>()) }
                single<ResourceHelper>(definition = NotificationsFactory.INSTANCE)
                viewModel { viewmodel.ViewModel() }
                factory<KoinServiceHolder>(definition = IndexedItemFactory)
                factory<IxleNiaViewModel>(definition = IxleNiaViewModelFactory)
                scope<IxleNiaActivity> {
                    scoped<MenuDelegate>(named("cellsMenuDelegate"), definition = CellsScreenFactory)
                    scoped<Navigator>(named("cellsRouter")) { PlainNavigator }
                    scoped<CellsDependenciesProvider>(named("cells-dependencies-provider")) {
                        object : CellsDependenciesProvider { override fun observersList() = emptyList<Nothing>() }
                    }
                }
            })
        }
        // As the start-up worker builds the Cells host on AppBootstrap's pages.
        host = CellsHost(CellsHost.Builder().apply {
            application = app
            pageRegistry = ReactionRegistry().apply {
                addStateReaction("app", ScreenStateFactory(bootstrap))
                addReaction("ixlenia", IxleNiaControllerFactory)
            }
        })
        // AppBootstrap's extras that these reactions act on, as App stores them.
        client = OkHttpNetworkWorker(app)
        mapOf(
            "router" to Router,
            NetworkClient::class.java.name to client,
            "component-dm-storage-prefs" to DmPreferencesStorage(app),
            "rate-your-app-datasource" to NeverTimesClickedStorage(),
            "component-ic-security-security-interceptor" to SecurityComponent(client),
            "component-dm-actionlauncher" to ActionLauncher(),
        ).forEach { CacheRegistry.store(it.value, it.key) }
        GlobalContext.get().get<WebChannel>()
    }

    // Ended at the test's end: the host leaves their pages as the screens end, so that they don't stay among the
    // static publishers' pages and forward later tests' web messages.
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<IxleNiaActivity>>()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): IxleNiaActivity {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Router.navigate(from, "ixlenia")
        val screen = Robolectric.buildActivity(IxleNiaActivity::class.java, shadowOf(from).nextStartedActivity).setup().also { screens += it }.get()
        idle()
        fromWeb("""{"op":"channels","payloadChannel":[{"channelName":"${WebBridge.onWebReadyChannel.name}"}]}""")
        return screen
    }

    /** A message that the page posts to the app. */
    private fun fromWeb(message: String) {
        (shadowOf(host.webView!! as AppWebView).getJavascriptInterface("NativeBridge") as JsMessageBridge<*>).postMessage(message)
        idle()
    }

    private fun channel(name: String, payload: String = "{}") =
        fromWeb("""{"op":"channels","payloadChannel":[{"channelName":"$name","channelPayload":$payload}]}""")

    private fun waitFor(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 200) {
            Thread.sleep(10)
            idle()
        }
    }

    /** The last script that the app sent to the page. */
    private fun toWeb() = shadowOf(host.webView!! as AppWebView).lastLoadedUrl.orEmpty()

    @Test
    fun `while a modal of the web is open the back button goes to the web, and after it closes it stays native`() {
        val screen = open()

        channel("cells_to_native_modal_opened")
        assertTrue(screen.webBackEnabled)
        screen.onBackPressed()
        idle()
        assertTrue(toWeb(), toWeb().contains("native_back_button_clicked"))

        channel("cells_to_native_modal_closed")
        assertFalse(screen.webBackEnabled)
        val before = toWeb()
        screen.onBackPressed()
        idle()
        assertEquals(before, toWeb())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun `a logout that the web reports empties the session and takes the screen to the public zone`() {
        val screen = open()
        val session = GlobalContext.get().get<SessionState>().apply { loggedIn = true }
        session.tokens["GLOMO"] = AccessToken("t-1", "jwt", "bank.test", "GLOMO")

        channel("logout_success")
        waitFor { toWeb().contains("global_native_gema_uuid") }

        assertFalse(session.loggedIn)
        assertTrue(session.tokens.isEmpty())
        // The session's new personal token goes to the web.
        assertTrue(toWeb(), toWeb().contains("global_native_gema_uuid"))
        assertTrue(GlobalContext.get().get<SessionTokenGenerator>().tokenCache.containsKey(AccountType.PERSONAL))
        assertEquals("com.rensatec.glomohybrid.landing.presentation.LandingActivity", shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun `the headers that the web signs release the request that waits for them`() {
        open()
        val security = CacheRegistry.get<SecurityComponent>("component-ic-security-security-interceptor")
        security.setParams(mapOf("type" to "OTP", "whitelist" to listOf(".*/transfers.*"), "config" to mapOf("unauthorizedCode" to listOf("401"))))
        val waiting = security.securityInterceptor.semaphore.availablePermits()

        channel("device_accesses_sign_response", """{"authenticationtype":"05","authenticationdata":"otp-sms=123456"}""")

        assertEquals(mapOf("authenticationtype" to "05", "authenticationdata" to "otp-sms=123456"), security.securityInterceptor.headers)
        // Released (the pages of the earlier tests' hosts, which stay among the static publishers, forward the message too).
        assertTrue(security.securityInterceptor.semaphore.availablePermits() > waiting)
    }

    @Test
    fun `a product that the web shares opens the device's share chooser with its text, and a refresh loads the user's menu again`() {
        val screen = open()
        // The system's chooser, as a device has it.
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(chooser)
            addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        channel("global_share_product_info_account", """{"value":"IBAN ES00 1234"}""")
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        @Suppress("DEPRECATION")
        assertEquals("IBAN ES00 1234", started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        val menu = screen.binding.slideMenuViewDashboard
        waitFor { menu.userMenu != null }
        assertEquals("", menu.userMenu!!.userName)
        GlobalContext.get().get<RememberedUserDataSource>().saveRememberedUser("ana", "12345")
        channel("web_refresh")
        waitFor { menu.userMenu!!.userName != "" }
        assertEquals("ana".splitFilterJoin(""), menu.userMenu!!.userName)
    }

    @Test
    fun `a PDF that the web names opens in the device's viewer`() {
        val screen = open()
        channel("web_show_pdf", """{"value":"https://bank.test/statements/2026-11.pdf"}""")
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://bank.test/statements/2026-11.pdf", started.dataString)
        assertEquals("application/pdf", started.type)
    }

    @Test
    fun `the web's rate request shows the rate dialog, whose rate button opens the app's store page`() {
        val screen = open()
        // A store app, as a device has one.
        val store = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(store, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "store.test"; name = "Store" }
        })

        channel("feedback_show_rate_the_app")
        val rate = screen.supportFragmentManager.fragments.filterIsInstance<app.lanmenex.LanmeNexDialogFragment>().single()
        val dialog = rate.requireDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(store.dataString, shadowOf(screen).nextStartedActivity?.dataString)
    }

    /** The settings dialog that the screen shows last. */
    private fun settingsDialog(screen: IxleNiaActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<SettingsDialogFragment>().last().dialog as AlertDialog

    @Test
    fun `a settings dialog that the web asks for opens the settings chosen, or tells the web that it was declined`() {
        val screen = open()

        channel("open_settings_dialog", """{"type":"location"}""")
        val location = settingsDialog(screen)
        assertEquals(app.getString(R.string.location_permission), shadowOf(location).title)
        location.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).nextStartedActivity.action)

        channel("open_settings_dialog", """{"type":"camera"}""")
        settingsDialog(screen).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(toWeb(), toWeb().contains("cancel_button_settings_dialog") && toWeb().contains("camera"))

        channel("open_settings_dialog", """{"type":"camera"}""")
        val appSettings = settingsDialog(screen)
        assertEquals(app.getString(R.string.settings_dialog_app_title), shadowOf(appSettings).title)
        appSettings.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals("package:${app.packageName}", opened.dataString)
    }

    @Test
    fun `the web's push token request gets the device's token`() {
        // As AppBootstrap builds the push manager, with Firebase's handler; the device's token is the one Firebase holds.
        FirebaseTestApp.holdToken(app, "fcm-token-7")
        GlobalContext.get().get<KoinHolder>().pushManager =
            PushManager(app, PushManagerBuilder(FirebasePushHandler(), NotificationChannel("push", "Push", NotificationImportance.HIGH)))
        open()
        channel("web_push_token")
        waitFor { toWeb().contains("fcm-token-7") }
        assertTrue(toWeb(), toWeb().contains("web_push_token") && toWeb().contains("fcm-token-7"))
    }

    @Test
    fun `the web opens the native menu and locks it, and an entry tapped loads its page in the web`() {
        val screen = open()
        val menu = screen.binding.slideMenuViewDashboard
        channel("global_open_native_menu")
        assertTrue(menu.isOpen())

        channel("global_enable_menu_swipe", """{"value":false}""")
        assertEquals(true, menu.menuContainer.lock.value)
        channel("global_enable_menu_swipe", """{"value":true}""")
        assertEquals(false, menu.menuContainer.lock.value)

        // An entry that needs the mobile services, tapped in the menu's list.
        menu.items = listOf(IconNavItem(7, "transfers", ImageId(), "Transfers", null, null, false, "service"))
        val list = menu.findViewById<RecyclerView>(com.rensatec.ui.component.menu.R.id.recyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        idle()

        assertFalse(menu.isOpen())
        // The web bridge navigated the web content to the entry's route.
        assertEquals("transfers", (host.webView as AppWebView).currentRoute)
        // Once closed, the screen's menu delegate opens the entry: its services are checked for its route.
        assertEquals("transfers", PlainNavigator.servicesChecked)
    }

    @Test
    fun `the token generator tapped in the signed-in user's menu asks for the biometric check, whose answer the web gets`() {
        val screen = open()
        val menu = screen.binding.slideMenuViewDashboard
        waitFor { menu.items.isNotEmpty() }
        assertEquals("melvaVoGenerator", menu.items.first().route)
        channel("global_open_native_menu")
        val list = menu.findViewById<RecyclerView>(com.rensatec.ui.component.menu.R.id.recyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // Closed, the menu delegate opens the entry (CUSTOM, id 1): the screen's view model asks component biometricsCells
        // for the biometric check; with biometrics off on this device it answers at once, and the page tells the web.
        // The main looper's tasks are run one at a time: the entry's visit then also reaches the web (whats_new).
        val sent = ArrayList<String>()
        val looper = shadowOf(Looper.getMainLooper())
        var waited = 0
        while (sent.none { it.contains("biometricsCells") } && waited++ < 400) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            sent += toWeb()
        }
        assertFalse(menu.isOpen())
        val answer = sent.lastOrNull { it.contains("biometricsCells") }.orEmpty()
        assertTrue(sent.distinct().toString(), Regex("success[^,}]*true").containsMatchIn(answer))
    }

    private object TokenFound : SuspendSource<Boolean> {
        override suspend fun load() = true
    }

    private object Direct : AnalyticsDispatchers {
        override fun mainImmediate() = Dispatchers.Main.immediate
        override fun defaultDispatcher() = Dispatchers.Unconfined
        override fun ioDispatcher() = Dispatchers.Unconfined
    }

    private object Selector : SuspendSource<Boolean> {
        override suspend fun load() = false
    }

    private object PlainNavigator : Navigator, ResultListener {
        var servicesChecked: String? = null
        override fun openRoute(route: String) {}
        override fun startRoute(route: String, animation: PageTransition?) {}
        override fun ensureServices(route: String, mobileServices: ResultListener) { servicesChecked = route }
        override fun dial(route: String) {}
        override fun onSuccess() {}
        override fun onFailure() {}
        override fun onCancel() {}
    }
}
