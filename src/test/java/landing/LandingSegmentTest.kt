package landing

import app.config2.AppSettings
import app.json3.JsonParser2
import app.storage2.StorageRouter
import appsettings.AppSettingsRepository
import com.google.gson.Gson
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import segments.SegmentResolver
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest
import user.RememberedUser
import user.UserProfileConfiguration
import network.api.AppSettingsRepository as StoredSettings

/**
 * Which landing the settings give a user (the segment that the landing's sections sync reads,
 * through SessionRepository and BiometricSyncCheck): no user gets the "nouser"
 * one; a user gets the personal entry of lowest priority whose stored condition holds, else the
 * plain personal one.
 */
@RunWith(RobolectricTestRunner::class)
class LandingSegmentTest {

    private val local = SplashRouteTest.MemoryStorage()
    private val storage = StorageRouter(local, ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
    private val settings = AppSettingsRepository(
        NetworkConfig(OkHttpNetworkWorker(RuntimeEnvironment.getApplication()), "http://localhost/settings"),
        StoredSettings(storage, JsonParser2(Gson())),
        storage,
        false
    ).apply {
        cachedSettings = AppSettings(
            mapOf(
                "landing" to listOf(
                    mapOf("profile" to "personal", "segment" to "nouser"),
                    mapOf("profile" to "personal", "segment" to "personal"),
                    mapOf("profile" to "personal", "segment" to "young", "condition" to "is-young", "priority" to 2),
                    mapOf("profile" to "personal", "segment" to "premium", "condition" to "is-premium", "priority" to 1),
                    mapOf("profile" to "business", "segment" to "company", "condition" to "is-company", "priority" to 0),
                )
            )
        )
    }
    private val resolver = SegmentResolver(settings, storage)
    private val user = UserProfileConfiguration(RememberedUser("ana", "12345678"))

    @Test
    fun aUsersLandingIsTheFirstPersonalSegmentWhoseConditionHolds() {
        assertEquals("nouser", resolver.resolveSegment(UserProfileConfiguration())?.segment)
        assertEquals("personal", resolver.resolveSegment(user)?.segment)

        local.putString("is-company", """{"value":true}""", true)
        local.putString("is-young", """{"value":true}""", true)
        local.putString("is-premium", """{"value":false}""", true)
        assertEquals("young", resolver.resolveSegment(user)?.segment)

        local.putString("is-premium", """{"value":true}""", true)
        assertEquals("premium", resolver.resolveSegment(user)?.segment)
    }
}
