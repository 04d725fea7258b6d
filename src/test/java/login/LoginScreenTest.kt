package login

import analytics2.AnalyticsTracker
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.action2.KoinServiceHolder
import app.di5.NotificationsFactory
import app.di6.ActionHandlerFactory
import app.di6.AnalyticsTrackerFactory
import app.di6.IndexedItemFactory
import app.di6.SimpleCacheFactory
import app.di6.ViewModelFactory2
import app.di6.featureModule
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
import com.rensatec.component.ui.login.LoginView
import com.rensatec.glomohybrid.login.presentation.view.LoginEvent
import com.rensatec.glomohybrid.login.presentation.view.LoginViewState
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
import org.koin.core.context.GlobalContext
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
import viewmodelparams.activityParams

/**
 * The login screen's first page: the login view model, as the login module defines it
 * (ViewModelFactory2; its module list, di6 AppModules.kt, waits on other screens), picks the form
 * for a user it does not remember and the login view shows it. LoginActivity itself, which the
 * router's "login" route opens, can't be inflated yet: its layout's loader
 * (com.rensatec.component.ui.loader.LoaderView) stays on the list.
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startKoinWithTheLoginLookups() {
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        startKoin {
            androidContext(app)
            modules(featureModule, module {
                viewModel { viewmodel.ViewModel() }
                single<AnalyticsTracker>(definition = AnalyticsTrackerFactory)
                single<ResourceHelper>(definition = NotificationsFactory.INSTANCE)
                factory<KoinServiceHolder>(definition = IndexedItemFactory)
                factory<LoginViewModel>(definition = ViewModelFactory2)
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
    fun `the login view model shows the document and password form for a user it does not remember`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = GlobalContext.get().get<LoginViewModel> { activity.activityParams() }
        val loginView = LoginView(activity)
        activity.setContentView(loginView)

        // What LoginActivity does on create (its ViewStateCollector hands each ready state to the
        // login view): the form asked for first, with nobody remembered.
        viewModel.attach(activity.hashCode())
        viewModel.onEvent(LoginEvent.InitializeView)
        viewModel.onEvent(LoginEvent.LoadRememberedUser(activity))
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.loginResult.replayCache.isEmpty()) Thread.sleep(10)
        }
        val state = viewModel.loginResult.replayCache.single() as LoginViewState.Ready
        loginView.viewModel.updateModel(state.state)
        shadowOf(Looper.getMainLooper()).idle()

        val form = loginView.getChildAt(0)
        assertTrue(form is LoginCredentialsView)
        assertEquals(View.VISIBLE, form.visibility)
    }
}
