package landing

import app.action2.KoinServiceHolder
import app.conditions.ProfileAdapter
import app.conditions.SessionAdapter
import app.conditions.context.ConditionContext
import app.config2.AppSettings
import app.json3.JsonParser2
import app.landing.sections.IndexedProviderBinding
import app.landing.sections.ScheduledShutdownChecker
import app.storage2.StorageRouter
import appsettings.AppSettingsRepository
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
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
import network.api.AppSettingsRepository as StoredSettings

/**
 * The app's availability that the landing reads from the app settings (di6 SdkProviders'
 * IndexedProviderBinding, on this API level) and the landing's conditions on an Android update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LandingAvailabilityTest {

    private val installed = 374923270
    private val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
    private val settings = AppSettingsRepository(
        NetworkConfig(OkHttpNetworkWorker(RuntimeEnvironment.getApplication()), "http://localhost/settings"),
        StoredSettings(storage, JsonParser2(Gson())), storage, false,
    )

    private fun given(vararg data: Pair<String, Any?>) { settings.cachedSettings = AppSettings(mapOf(*data)) }

    @After
    fun tearDown() { stopKoin() }

    @Test
    fun theAppIsBlockedOnThisLevelOrNeedsAnUpdateBelowItsMinimumVersion() {
        startKoin { modules(module { single { settings } }) }
        val access = IndexedProviderBinding(35, ScheduledShutdownChecker(), KoinServiceHolder(0))
        val closed = mapOf("title" to "Closed on this version")

        given("appStatus" to mapOf("android" to mapOf("bySDK" to listOf(mapOf("sdk" to 35, "available" to false, "message" to closed)))))
        assertEquals(AvailabilityState.NotAvailable(app.config2.VisualMessageConfiguration(title = "Closed on this version")), access.get())

        given("appVersion" to mapOf("Android" to mapOf("minVersion" to (installed + 1).toDouble(), "packageId" to "com.example.bank")))
        assertEquals(AvailabilityState.NotAvailableForUpdate("com.example.bank", false), access.get())

        // The entry of this level (or the next one above) overrides the general minimum.
        given("appVersion" to mapOf("Android" to mapOf("minVersion" to (installed + 1).toDouble(), "bySDK" to listOf(mapOf("sdk" to 36, "minVersion" to 1)))))
        assertEquals(AvailabilityState.Available, access.get())
    }

    @Test
    fun anAndroidUpdateIsAvailableWhenAdvisedAndNotRequired() = runBlocking {
        val named = object : ConditionContext() { override val conditions = listOf("isUpdateAvailableAndroid", "isNotUpdateAvailableAndroid") }
        fun judged() = listOf(ProfileAdapter(settings), SessionAdapter(settings)).map { runBlocking { it.meetCondition(named, null) } }

        given("appVersion" to mapOf("Android" to mapOf("adviceVersion" to (installed + 1).toDouble())))
        assertEquals(listOf(true, false), judged())
        given("appVersion" to mapOf("Android" to mapOf("adviceVersion" to (installed + 1).toDouble(), "minVersion" to (installed + 1).toDouble())))
        assertEquals(listOf(false, true), judged())
    }
}
