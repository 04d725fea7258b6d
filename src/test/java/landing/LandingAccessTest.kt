package landing

import androidx.lifecycle.ViewModelStore
import app.action2.KoinServiceHolder
import app.config2.AppSettings
import app.config2.VisualMessageConfiguration
import app.controls.Toggleable
import app.di6.DeviceInfoFactory
import app.di6.PairedDependencyFactory
import app.json3.JsonParser2
import app.landing2.AuthenticationParams
import app.storage2.StorageRouter
import app.user.GetUserConfigurationUseCase
import appsettings.AppSettingsRepository
import com.google.gson.Gson
import com.rensatec.glomohybrid.landing.presentation.LandingState
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest
import tu.LandingViewModel
import user.storage.RememberedUserDataSource
import network.api.AppSettingsRepository as StoredSettings

/**
 * The landing opens with the access that the app settings give this build (tu.LandingViewModel,
 * its state holder built by di6 DeviceInfoFactory): a build the settings switch off for Android
 * shows the blocked header with the settings' message, unless its API level's entry allows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LandingAccessTest {

    // The view models' scopes end as the screen's would, so that their deep-link collectors leave
    // the app's shared flows to the other tests.
    private val screens = ViewModelStore()

    @After
    fun tearDown() {
        screens.clear()
        stopKoin()
    }

    private fun landingWith(android: Map<String, Any?>): LandingViewModel {
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        val settings = AppSettingsRepository(
            NetworkConfig(OkHttpNetworkWorker(RuntimeEnvironment.getApplication()), "http://localhost/settings"),
            StoredSettings(storage, JsonParser2(Gson())),
            storage,
            false,
        ).apply { cachedSettings = AppSettings(mapOf("appStatus" to mapOf("android" to android))) }
        startKoin {
            modules(module {
                single { settings }
                single<Toggleable> { object : Toggleable { override fun isEnabled() = false } }
                factory { DeviceInfoFactory(this, it) }
                factory { PairedDependencyFactory.INSTANCE(this, it) }
                factory { GetUserConfigurationUseCase(RememberedUserDataSource(storage), null) }
            })
        }
        return LandingViewModel(KoinServiceHolder(0)).also { screens.put("landing" + it.hashCode(), it) }
    }

    @Test
    fun aBuildTheSettingsSwitchOffShowsTheBlockedHeader() {
        val closed = mapOf("title" to "Closed", "description" to "Back soon")
        val landing = landingWith(mapOf("available" to false, "bySDK" to listOf(mapOf("sdk" to 30, "available" to false, "message" to closed))))

        assertEquals(AvailabilityState.NotAvailable(null), landing.appAccess)
        assertEquals(LandingState.Skeleton(AuthenticationParams(AuthenticationParams.AppAccessState.Denied)), landing.state.value)
        stopKoin()

        val open = landingWith(mapOf("available" to false, "bySDK" to listOf(mapOf("sdk" to 35, "available" to true))))
        assertEquals(AvailabilityState.Available, open.appAccess)
        stopKoin()

        val sdk35Closed = landingWith(mapOf("bySDK" to listOf(mapOf("sdk" to 35, "available" to false, "message" to closed))))
        assertEquals(AvailabilityState.NotAvailable(VisualMessageConfiguration(title = "Closed", description = "Back soon")), sdk35Closed.appAccess)
    }
}
