package ixlenia

import android.os.Looper
import java.time.Duration
import androidx.activity.ComponentActivity
import app.action2.ActionTracker
import app.action2.KoinServiceHolder
import app.biometry.DeviceAccessChecker
import app.cells.host.AnalyticsDefinition
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.cells.host.ModalRequests
import app.di5.SurveyFactory
import app.di6.CellsScreenFactory
import app.di6.IndexedItemFactory
import app.di6.ProviderChainFactory
import app.di6.JoinDef
import app.di6.TrackerFactory
import app.di6.preferenceStoreFactory
import app.di7.IxleNiaViewModelFactory
import app.landing.viewmodel.Navigator
import app.landing.viewmodel.Router
import app.menu.MenuItemsRepository
import app.menu.usecase.MarkMenuItemVisited
import app.menu3.ClickAction
import app.menu3.MenuClickAction
import app.menu4.MenuDelegate
import app.session.SessionState
import app.settings.callback.ResultListener
import app.storage.json.JsonStorageHolder
import app.storage2.StorageRouter
import core.dispatchers.AnalyticsDispatchers
import kotlinx.coroutines.Dispatchers
import slidemenu.menu.MenuDataManager
import app.user.UserDataRepository
import app.util.functional.SuspendSource
import app.webchannel.WebChannel
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.ixlenia.R
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import dependencies.CellsDependenciesProvider
import events.EventListener
import ixlenia.presentation.viewmodel.IxleNiaViewModel
import login.RememberedUserStorageTest.MemoryStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import app.deeplink.DeeplinkDispatcher
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import quavino.FullScreenModalFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ProfileRepository
import sharedstorage.ScopedPreferencesStorage
import ui.viewmodel.LoaderViewModel
import user.storage.RememberedUserDataSource
import app.di7.appModule
import app.di6.ProviderFactory
import app.di6.RemoteDataSourceFactory
import app.di6.SlideMenuFactory
import app.di7.InterceptorListDefinition2
import app.menu.usecase.MenuItemsSource
import app.menu4.MenuFactory
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import consent.config.Visibility
import org.koin.android.ext.koin.androidContext
import androidx.fragment.app.DialogFragment
import com.rensatec.cellswidgets.CellsButton
import user.RememberedUser
import userselection.UserSelection

/**
 * The private web screen, opened by its route ("ixlenia") as the app navigates to it: it tells
 * its page ("ixlenia") that it starts and resumes, shows its spinner until its view model has
 * loaded the user's menu, and its view model tells the web pages that the screen is open and visible.
 * Koin holds the screen's lookups as the app's definition files build them (the menu delegate is
 * the program's DefaultMenuDelegate from CellsScreenFactory; the user-type binder and its modals'
 * factory come from the app's di7 appModule); the screen's router and the mobile services'
 * listener are plain ones until the app's module lists are in.
 */
@RunWith(RobolectricTestRunner::class)
class IxleNiaScreenTest {

    private val posted = ArrayList<Pair<String, Any?>>()
    private val pageActions = ArrayList<Pair<String, String>>()
    private val webChannel = object : WebChannel {
        override fun post(payload: Any?, key: String) {
            posted += key to payload
        }
    }
    private val publisher = object : AnalyticsDefinition {
        override fun publish(componentId: String, action: String, param: Any?) {
            pageActions += componentId to action
        }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(app)
            modules(appModule, module {
                single { StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")) }
                single<RememberedUserDataSource>(definition = preferenceStoreFactory)
                single { JoinDef(this, it) as UserDataRepository }
                single<DeviceAccessChecker>(definition = TrackerFactory)
                single { ProfileRepository(app) }
                single<ActionTracker>(definition = SurveyFactory.INSTANCE)
                single { SessionState() }
                single<SuspendSource<Boolean>>(named("ShowUserTypeSelectorName")) { Selector }
                single<WebChannel> { webChannel }
                single<ResultListener> { PlainNavigator }
                single<AnalyticsDispatchers> { Direct }
                single { MarkMenuItemVisited(MenuItemsRepository(JsonStorageHolder(get()))) }
                single<MenuDataManager>(definition = ProviderChainFactory)
                single<EventListener> { object : EventListener { override fun onEvent(event: MenuClickAction) {} } }
                // The slide menu's items and the user's menu processors, as di6 loginModule and di7 DomainModules bind them;
                // the user's token check finds a token.
                factory<MenuFactory>(definition = SlideMenuFactory)
                factory<MenuItemsSource>(definition = ProviderFactory)
                single<MenuItemsRepository>(definition = RemoteDataSourceFactory)
                factory<List<*>>(named("personal"), InterceptorListDefinition2)
                factory<SuspendSource<Boolean>>(named("is_token_active_use_case")) { TokenFound }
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
        CellsHost(CellsHost.Builder().apply { application = app })
        CacheRegistry.register(webChannel, "web-dispatcher")
        ModalRequests.add(publisher)
    }

    @After
    fun tearDown() {
        PlainNavigator.opened.clear()
        stopKoin()
    }

    @Test
    fun `the screen opened by its route starts its page and its view model tells the web it is open and visible`() {
        val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Router.navigate(from, "ixlenia")
        val intent = shadowOf(from).nextStartedActivity

        val screen = Robolectric.buildActivity(IxleNiaActivity::class.java, intent).create()
        val loader = CacheRegistry.findForHost(screen.get().hashCode(), R.id.menuLoaderWeb.toString()) as LoaderViewModel
        assertEquals(true, loader.loaderVisible.value)

        screen.start().resume()
        var waited = 0
        while ((loader.loaderVisible.value != false || posted.none { it.first == "native_webview_opened" }) && waited++ < 200) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        assertEquals(false, loader.loaderVisible.value)
        assertTrue(("ixlenia" to "on-start") in pageActions)
        assertTrue(("ixlenia" to "on-resume") in pageActions)
        assertTrue(("web_view_visibility" to mapOf("isVisible" to true)) in posted)
        assertTrue(("native_webview_opened" to true) in posted)

        screen.pause()
        assertEquals("web_view_visibility" to mapOf("isVisible" to false), posted.last())
    }

    @Test
    fun `a page chosen in the screen's menu opens its route through the screen's router`() {
        val screen = Robolectric.buildActivity(IxleNiaActivity::class.java).setup()
        screen.get().viewModel.selectItem(MenuClickAction(7, "webview-error", ClickAction.PAGE))
        screen.get().viewModel.performNavigation()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("webview-error"), PlainNavigator.opened)
    }

    @Test
    fun `a remembered user's selection opens the profile modal, whose change-user footer asks the web to change the user`() {
        val screen = Robolectric.buildActivity(IxleNiaActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication()
        val personal = app.getString(com.rensatec.glomohybrid.ui.R.string.ui_menu_user_type_selector_default)
        screen.viewModel.getViewState().value = UserSelection.UserRemembered(RememberedUser("Ana", "12345"), personal)
        shadowOf(Looper.getMainLooper()).idle()

        val modal = screen.supportFragmentManager.findFragmentByTag("rememberedModal") as DialogFragment
        val footer = modal.requireView().requireViewById<CellsButton>(com.rensatec.glomohybrid.ui.R.id.footerButton)
        assertEquals(app.getString(com.rensatec.glomohybrid.ui.R.string.label_change_user), footer.text.toString())
        footer.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(posted.any { it.first == "change-user" })
        assertTrue(screen.supportFragmentManager.findFragmentByTag("rememberedModal") == null)
    }

    @Test
    fun `the screen's menu shows the signed-in user's entries, the token generator first for a user with a token`() {
        val screen = Robolectric.buildActivity(IxleNiaActivity::class.java).setup()
        val menu = screen.get().binding.slideMenuViewDashboard
        var waited = 0
        while (menu.items.isEmpty() && waited++ < 200) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        assertEquals(Visibility.PRIVATE, menu.state)
        assertEquals("melvaVoGenerator", menu.items.first().route)
        // Each entry's state is read for a signed-in user: the token generator's row shows, enabled, and so does log out.
        val list = menu.findViewById<RecyclerView>(com.rensatec.ui.component.menu.R.id.recyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals(View.VISIBLE, row.visibility)
        assertTrue(row.isEnabled)
        assertEquals(View.VISIBLE, menu.findViewById<View>(com.rensatec.ui.component.menu.R.id.footerMenuItemView)?.visibility)
        screen.pause().stop().destroy()
    }

    @Test
    fun `a push for the other profile opens the change-profile modal, whose buttons answer the page and close it`() {
        val controller = Robolectric.buildActivity(IxleNiaActivity::class.java).setup()
        val screen = controller.get()
        val gemaLink = DeepLinkModel("gema", "")
        val id = "change-profile-by-push-to-gema"
        fun push(): FullScreenModalFragment {
            DeeplinkDispatcher().dispatch("push", gemaLink)
            var waited = 0
            while (screen.supportFragmentManager.findFragmentByTag(id) == null && waited++ < 200) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            }
            return screen.supportFragmentManager.findFragmentByTag(id) as FullScreenModalFragment
        }
        val modal = push()
        assertEquals(screen.getString(com.rensatec.glomohybrid.ui.R.string.change_profile_modal_gema_description), modal.config.text)
        assertSame(gemaLink, screen.viewModel.getDeepLink())

        // Declined: the page hears the close, the pending link is dropped.
        modal.requireView().requireViewById<View>(com.rensatec.glomohybrid.ui.R.id.negativeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((id to "action-full-modal-close") in pageActions)
        assertNull(screen.supportFragmentManager.findFragmentByTag(id))
        assertNull(screen.viewModel.getDeepLink())

        // Accepted: the page hears the success, the link stays for the other profile.
        push().requireView().requireViewById<View>(com.rensatec.glomohybrid.ui.R.id.positiveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((id to "action-full-modal-success") in pageActions)
        assertNull(screen.supportFragmentManager.findFragmentByTag(id))
        assertSame(gemaLink, screen.viewModel.getDeepLink())
        // The screen's view model listens on the app's shared deep-link flow: it goes with the screen.
        controller.pause().stop().destroy()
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
        val opened = ArrayList<String>()
        override fun openRoute(route: String) { opened += route }
        override fun startRoute(route: String, animation: PageTransition?) {}
        override fun ensureServices(route: String, mobileServices: ResultListener) {}
        override fun dial(route: String) {}
        override fun onSuccess() {}
        override fun onFailure() {}
        override fun onCancel() {}
    }
}
