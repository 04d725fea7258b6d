package landing

import app.aem.AemContentRepository
import app.aem2.AEMConfiguration
import app.cards.LinkMapper
import app.config2.AppSettings
import app.featureflags.FeatureFlagsHolder
import app.host.HostConfig
import app.hostname.HostName
import app.json3.JsonParser2
import app.landing.AppApplication
import app.landing.LandingFlags
import app.landing.sections.ExecuteAsyncScope
import app.landing.sections.SessionRepository
import app.storage2.StorageRouter
import appsettings.AppSettingsRepository
import com.google.gson.Gson
import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags
import featureflag.FeatureFlagManager
import featureflags.FeatureFlagsRepository
import flagsources.FeatureFlagsFetcher
import kotlinx.coroutines.runBlocking
import landing.shortcuts.LandingAvailableShortcutsPicker
import landing.shortcuts.LandingShortcutsFetcher
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rpc.RequestSender
import segments.SegmentResolver
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest
import user.UserProfileConfiguration
import user.avatar.UserAvatarFetcher
import network.api.AppSettingsRepository as StoredSettings

/**
 * The landing's header (tu.LandingViewModel's home state request, ExecuteAsyncScope on
 * SessionRepository): the segment, background and message that the settings give the landing of
 * the user, the message by the app's availability.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LandingHeaderTest {

    @Test
    fun aBlockedAppsHeaderShowsTheBlockedMessageOfTheUsersLanding() = runBlocking {
        val host = "https://content.example"
        val worker = OkHttpNetworkWorker(RuntimeEnvironment.getApplication())
        val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        val settings = AppSettingsRepository(NetworkConfig(worker, "$host/settings"), StoredSettings(storage, JsonParser2(Gson())), storage, false)
        settings.cachedSettings = AppSettings(mapOf("landing" to listOf(mapOf(
            "profile" to "personal", "segment" to "nouser", "segmentDescription" to "Guest",
            "background" to mapOf("landing" to "/bg.png"),
            "header" to mapOf("blocked" to mapOf("message" to mapOf("icon" to "/lock.png", "title" to "Closed", "buttonLabel" to "Retry"))),
        ))))
        val flags = FeatureFlagsRepository(
            FeatureFlagsHolder().apply { flags = FeatureFlags(emptyMap()) }, FeatureFlagsFetcher(worker, "$host/features"),
            FeatureFlagManager(), app.featureflags.FeatureFlagsRepository(storage), false,
        )
        val shortcuts = LandingShortcutsFetcher(
            AemContentRepository(worker, LinkMapper(host)).apply { updateModel(AEMConfiguration(host)) },
            LandingAvailableShortcutsPicker(emptyList(), LandingFlags(flags), AppApplication()),
        )
        val noImages = object : RequestSender { override suspend fun send(params: String): Any? = null }
        val repository = SessionRepository(
            SegmentResolver(settings, storage), shortcuts, UserAvatarFetcher(host, noImages),
            HostName(host), HostConfig(host), FeatureFlagManager(),
        )
        val request = LandingRequestHeaderParams(AvailabilityState.NotAvailable(null), UserProfileConfiguration(), false)

        val header = with(ExecuteAsyncScope(repository, request)) { executeAsync() }.await()

        assertEquals(LandingUserSegment("nouser", "Guest"), header.segment)
        assertEquals("$host/bg.png", header.background?.url)
        assertEquals(LandingHeaderMessageModel("$host/lock.png", "Closed", null, "Retry"), header.message)
        assertEquals(emptyList<Any>(), header.shortcuts)
        assertEquals(true, header.features.digitalActivation)
    }
}
