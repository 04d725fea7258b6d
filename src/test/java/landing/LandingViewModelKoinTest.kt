package landing

import android.app.Activity
import androidx.lifecycle.ViewModelStore
import app.config2.AppSettings
import app.di6.SdkProviders
import app.di6.cellsModule
import app.di6.featureModule
import app.controls.Toggleable
import app.di7.PrefsModule
import app.json3.JsonParser2
import app.landing2.AuthenticationParams
import app.storage2.StorageRouter
import appsettings.AppSettingsRepository
import com.google.gson.Gson
import com.rensatec.glomohybrid.landing.presentation.LandingState
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest
import tu.LandingViewModel
import network.api.AppSettingsRepository as StoredSettings

/**
 * The landing screen's view model comes from the modules that the app loads (di6 AppModules'
 * cellsModule, SdkProviders' use cases and bindings, the feature module's FIDO flag, the prefs
 * module's remembered user), each part made by its own definition, and opens on the skeleton of
 * the access that the app settings give this build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LandingViewModelKoinTest {

    private val screens = ViewModelStore()

    @After
    fun tearDown() {
        screens.clear()
        stopKoin()
    }

    @Test
    fun theLandingViewModelOfTheAppsModulesOpensOnTheSkeletonOfItsAccess() {
        val app = RuntimeEnvironment.getApplication()
        // The stores that the app's lists don't bind yet (their definitions wait on their lists).
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        val settings = AppSettingsRepository(
            NetworkConfig(OkHttpNetworkWorker(app), "http://localhost/settings"),
            StoredSettings(storage, JsonParser2(Gson())),
            storage,
            false,
        ).apply {
            cachedSettings = AppSettings(mapOf("appStatus" to mapOf("android" to mapOf("bySDK" to listOf(mapOf("sdk" to 35, "available" to false))))))
        }
        startKoin {
            androidContext(app)
            modules(
                cellsModule, SdkProviders.module, featureModule, PrefsModule.module,
                module {
                    single { storage }
                    single { settings }
                    // The FIDO flag's source (DomainModules' FidoAccessChecker reads the feature
                    // flags, whose fetcher waits on the network lists): switched off.
                    single<Toggleable> { object : Toggleable { override fun isEnabled() = false } }
                },
            )
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val landing = GlobalContext.get().get<LandingViewModel> { parametersOf(mapOf("activity" to activity)) }
        screens.put("landing", landing)

        assertEquals(AvailabilityState.NotAvailable(null), landing.appAccess)
        assertEquals(activity.hashCode(), landing.provider.scopeId)
        assertEquals(LandingState.Skeleton(AuthenticationParams(AuthenticationParams.AppAccessState.Denied)), landing.state.value)
    }
}
