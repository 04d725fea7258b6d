package landing

import app.featureflags.FeatureFlagsHolder
import app.landing.LandingFlags
import app.storage2.StorageRouter
import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags
import featureflag.FeatureFlagManager
import featureflags.FeatureFlagsRepository
import flagsources.FeatureFlagsFetcher
import java.lang.reflect.Proxy
import login.RememberedUserStorageTest.MemoryStore
import network2.NetworkClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sharedstorage.ScopedPreferencesStorage

/**
 * The landing's links open only where the local feature flags' landingItems enable their key (the
 * shortcuts' filter, LandingFlags on the Koin-bound flags repository).
 */
@RunWith(RobolectricTestRunner::class)
class LandingFlagsTest {

    @Test
    fun onlyLinksTheLandingFlagsEnableOpen() {
        val stored = app.featureflags.FeatureFlagsRepository(StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")))
        stored.saveFeatureFlags(FeatureFlags(mapOf("landingItems" to mapOf("transfers" to true, "loans" to false))))
        val noServer = Proxy.newProxyInstance(NetworkClient::class.java.classLoader, arrayOf(NetworkClient::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as NetworkClient
        val repository = FeatureFlagsRepository(FeatureFlagsHolder(), FeatureFlagsFetcher(noServer, ""), FeatureFlagManager(), stored, false)
        val flags = LandingFlags(repository)
        assertEquals(listOf(true, false, false), listOf("transfers", "loans", "cards").map(flags::isOpenable))
    }
}
