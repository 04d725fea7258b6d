package device

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import app.config2.AppSettings
import app.controls.Toggleable
import app.di6.CoreModules
import app.di6.SdkProviders
import app.di6.cellsModule
import app.di6.featureModule
import app.di7.PrefsModule
import app.inappupdate.UpdateManager2
import app.json3.JsonParser2
import app.storage2.StorageRouter
import app.update.InAppUpdatesScheduleData
import appsettings.AppSettingsRepository
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.gson.Gson
import kotlinx.serialization.json.Json
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest
import tu.LandingViewModel
import java.time.Duration
import network.api.AppSettingsRepository as StoredSettings

/**
 * The landing screen offers the flexible in-app update that Google Play has (di6 CoreModules'
 * use case for the landing's services, on the update manager it binds), and counts each offer of
 * a version against the remote config's limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FlexibleUpdateTest {

    private val screens = ViewModelStore()

    @After
    fun tearDown() {
        screens.clear()
        stopKoin()
    }

    @Test
    fun theLandingOffersPlaysFlexibleUpdateUntilTheRemoteLimit() {
        val app = RuntimeEnvironment.getApplication()
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        val settings = AppSettingsRepository(
            NetworkConfig(OkHttpNetworkWorker(app), "http://localhost/settings"),
            StoredSettings(storage, JsonParser2(Gson())),
            storage,
            false,
        ).apply {
            // The remote config lets a version's flexible update be offered once.
            cachedSettings = AppSettings(mapOf("appVersion" to mapOf("Android" to mapOf("inAppUpdates" to mapOf("flexible" to mapOf("limit" to 1))))))
        }
        val play = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        startKoin {
            androidContext(app)
            modules(
                cellsModule, SdkProviders.module, featureModule, PrefsModule.module, CoreModules.coreModule,
                module {
                    single { storage }
                    single { settings }
                    single<Toggleable> { object : Toggleable { override fun isEnabled() = false } }
                    // Google Play as this test sets it up, in place of the device's store.
                    single(createdAtStart = true) { UpdateManager2(app, play) }
                },
            )
        }

        openLanding(1)
        waitUntil(20_000) { play.isConfirmationDialogVisible }
        assertTrue(play.isConfirmationDialogVisible)
        // The offer of version 2 is counted: the first.
        val schedule = storage.getString("in-app-update-schedule-configuration")!!
        val offered = Json.decodeFromString(InAppUpdatesScheduleData.serializer(), schedule)
        assertEquals(2 to 1, offered.version to offered.times)

        // Declined: the next landing does not offer the same version again.
        play.userRejectsUpdate()
        openLanding(2)
        waitUntil(3_000) { false }
        assertFalse(play.isConfirmationDialogVisible)
        assertEquals(schedule, storage.getString("in-app-update-schedule-configuration"))
    }

    private fun openLanding(key: Int) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        screens.put("landing$key", GlobalContext.get().get<LandingViewModel> { parametersOf(mapOf("activity" to activity)) })
    }

    /** Runs the main looper (and its clock, past the offer's delay) until [done] or [millis] pass. */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
