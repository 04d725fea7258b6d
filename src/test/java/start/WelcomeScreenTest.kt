package start

import analytics2.AnalyticsTracker
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.action2.KoinServiceHolder
import app.detection2.AppVersionLongProvider
import app.di6.AppInfoFactory
import app.di6.IndexedItemFactory
import app.di6.VersionNameFactory
import app.di6.ViewModelFactory3
import app.detection2.AppVersionLongSource
import app.detection2.AppVersionUpdater
import app.router2.WelcomeViewModel
import app.storage2.StorageRouter
import app.storage5.AppVersionStorage
import app.user.UserDataProvider
import app.webchannel.WebChannel
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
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
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.ConditionalWelcomeViewModel
import sharedstorage.ScopedPreferencesStorage
import user.storage.RememberedUserDataSource

/**
 * The welcome screen for a remembered user (the splash sends one there once a version; the new
 * user's first start runs in SplashLaunchTest): an update, told by the stored version code, records
 * the current one, and the user is greeted by name without the sign-up.
 * Koin holds the screen's lookups as the module files define them (the welcome view model's
 * service holder, the version sources, the remembered user), until the app's modules are in.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val users = RememberedUserDataSource(
        StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
    )
    private val toPage = mutableListOf<Pair<String, Any?>>()

    @Before
    fun startKoinWithTheWelcomeLookups() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 7
        startKoin {
            androidContext(app)
            modules(module {
                single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) { toPage += key to payload } } }
                single { AnalyticsTracker(get()) }
                single { WelcomeViewModel() }
                single { AppVersionStorage(get()) }
                single<AppVersionLongProvider>(definition = AppInfoFactory)
                single<AppVersionLongSource>(definition = VersionNameFactory)
                single { AppVersionUpdater(get()) }
                single { UserDataProvider(users) }
                viewModel { viewmodel.ViewModel() }
                factory<KoinServiceHolder>(definition = IndexedItemFactory)
                viewModel<ConditionalWelcomeViewModel>(definition = ViewModelFactory3)
                factory(named("cuenta_en_linea_web_app_bundle")) { Bundle().apply { putString("title", "Onboarding") } }
            })
        }
    }

    @After
    fun stopKoinOfTheTest() = stopKoin()

    private fun open(): WelcomeDistributionActivity {
        val activity = Robolectric.buildActivity(WelcomeDistributionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun tracked() = toPage.filter { it.first == "global_native_analytic" }.map { (it.second as Map<*, *>)["id"] }

    @Test
    fun aRememberedUserAfterAnUpdateIsGreetedByName() {
        AppVersionStorage(app).storedVersionCode = 5
        users.saveRememberedUser("ana", "12345678")

        val activity = open()

        assertEquals(7L, AppVersionStorage(app).storedVersionCode)
        assertEquals(listOf("welcome_user_distribution_cached"), tracked())
        assertEquals(View.GONE, activity.binding.newUserContent.visibility)
        val title = activity.binding.title.text.toString()
        assertTrue(title, title.startsWith("Hello again, ") && title.endsWith("ana", ignoreCase = true))
    }

    @Test
    fun theAccessButtonOpensTheLoginAndTheSignUpButtonTheWebApp() {
        val activity = open()

        activity.binding.welcomeTopButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals("com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity", login.component?.className)

        activity.binding.welcomeBottomButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val webApp = shadowOf(activity).nextStartedActivity
        assertEquals("com.rensatec.glomohybrid.webapp.WebAppActivity", webApp.component?.className)
        assertEquals("Onboarding", webApp.getStringExtra("title"))
        assertEquals(
            listOf("welcome_user_distribution_new", "welcome_user_distribution_access", "welcome_user_distribution_register"),
            tracked()
        )
    }
}
