package login

import analytics2.AnalyticsTracker
import android.os.Looper
import android.view.View
import app.action2.KoinServiceHolder
import app.di5.NotificationsFactory
import app.di6.ActionHandlerFactory
import app.di6.AnalyticsTrackerFactory
import app.di6.IndexedItemFactory
import app.di6.SimpleCacheFactory
import app.di6.ViewModelFactory2
import app.di6.SessionFactory
import app.login2.LoginLifecycleObserver
import app.session.SessionState
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import android.app.Activity
import app.landing.handler.LandingAccessesHandler
import app.landing.viewmodel.Router
import com.rensatec.glomohybrid.base.PageTransition
import org.koin.core.context.GlobalContext
import user.AccountType
import user.RememberedUser
import user.UserProfileConfiguration
import app.di6.featureModule
import app.di6.ConfigModule
import app.di7.CoreModules
import app.di7.ExternalDeviceModules
import app.controls.Toggleable
import app.securestorage2.KeyValueStorage
import app.di6.preferenceStoreFactory
import app.di7.SessionFactoryDefinition
import app.di7.StoreFactoryDefinition
import app.login.form.FormFactory
import app.login.form.LoginFormFactory
import app.login.form.LoginStateFactory
import app.login.form.RememberedUserFormFactory
import app.resources2.ResourceHelper
import app.storage2.StorageRouter
import app.user.GetUserConfigurationUseCase
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import featureflag.FeatureFlagManager
import app.di6.EmptyProviderSingleton
import login.viewmodel.LoginViewModel
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest
import user.storage.RememberedUserDataSource

/**
 * The login screen, as the router's "login" route opens it: LoginActivity (its manifest entry) with
 * the login module's definitions (ViewModelFactory2's view model, SessionFactory's lifecycle
 * observer; their module list, di6 AppModules.kt, waits on other screens) inflates its layout, the
 * loader (LoaderView) included, and shows the document and password form for a user it does not
 * remember.
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startKoinWithTheLoginLookups() {
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        startKoin {
            androidContext(app)
            // The customer component that the screen's view model releases reads the remote config
            // (ConfigModule, from the shipped global.json); its biometric login view model is
            // di7 CoreModules' (FIDO set-up from CoreModules' network module and ExternalDeviceModules).
            modules(featureModule, ConfigModule.configModule, CoreModules.networkModule, CoreModules.coreModule,
                ExternalDeviceModules.externalDeviceModule, module {
                single<KeyValueStorage> { RememberedUserStorageTest.MemoryStore() }
                // The FIDO switch (DomainModules' FidoAccessChecker reads the fetched feature flags): off.
                single<Toggleable> { object : Toggleable { override fun isEnabled() = false } }
                viewModel { viewmodel.ViewModel() }
                single<AnalyticsTracker>(definition = AnalyticsTrackerFactory)
                single<ResourceHelper>(definition = NotificationsFactory.INSTANCE)
                factory<KoinServiceHolder>(definition = IndexedItemFactory)
                factory<LoginViewModel>(definition = ViewModelFactory2)
                factory<LoginLifecycleObserver>(definition = SessionFactory.instance)
                single { SessionState() }
                single<NetworkClient> { OkHttpNetworkWorker(app) }
                single(definition = SimpleCacheFactory.INSTANCE)
                single { storage }
                single<RememberedUserDataSource>(definition = preferenceStoreFactory)
                factory { ActionHandlerFactory(this, it) as GetUserConfigurationUseCase }
                single<FeatureFlagManager>(definition = EmptyProviderSingleton)
                factory<RememberedUserFormFactory>(definition = SessionFactoryDefinition) bind FormFactory::class
                factory<LoginFormFactory>(definition = StoreFactoryDefinition) bind LoginStateFactory::class
            })
        }
    }

    @After
    fun close() = stopKoin()

    @Test
    fun `LoginActivity starts and shows the document and password form for a user it does not remember`() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = screen.get()
        val loginView = activity.loginView
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (loginView.childCount == 0) Thread.sleep(10)
        }

        val form = loginView.getChildAt(0)
        assertTrue(form is LoginCredentialsView)
        assertEquals(View.VISIBLE, form.visibility)
        screen.destroy()
    }

    @Test
    fun `the landing's access opens the login on the remembered user, with the profile it asked for`() {
        GlobalContext.get().get<RememberedUserDataSource>().saveRememberedUser("ANA", "12345678")
        val user = RememberedUser("ANA", "12345678", isBusinessUser = true)
        // The landing's access button (LandingAccessesHandler) and its router (handlers.NavigationHandler).
        val route = LandingAccessesHandler.createLoginNavigation(UserProfileConfiguration(user, AccountType.BUSINESS), PageTransition.SlideLeft.SLIDE_LEFT).route
        val landing = Robolectric.buildActivity(Activity::class.java).setup()
        Router.navigate(landing.get(), route.route, route.animation, parcel = route.parcel)
        val screen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(landing.get()).nextStartedActivity).setup()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.get().viewModel.rememberedUser == null) Thread.sleep(10)
        }

        assertEquals("ANA", screen.get().viewModel.rememberedUser?.username)
        assertEquals(AccountType.BUSINESS, screen.get().viewModel.accountType)
        screen.destroy()
        landing.destroy()
    }
}
