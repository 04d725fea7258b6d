package landing

import app.config2.LandingSectionConfiguration
import app.featureflags.FeatureFlagsHolder
import app.landing.storage.DeletedSectionStore
import app.landing.storage.JsonStorage
import app.landing.storage.LandingSettingsStore
import app.services.ServiceLocator
import app.storage2.StorageRouter
import app.time.ClockProvider
import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags
import device.DeviceInfoRepository
import featureflag.FeatureFlagManager
import featureflags.FeatureFlagChecker
import featureflags.FeatureFlagsManagerHolder
import featureflags.FeatureFlagsRepository
import featureflags.FlagsSnapshot
import featureflags.RepositoryHolder
import flagsources.FeatureFlagsFetcher
import kotlinx.coroutines.runBlocking
import landing.repository.ECommerceRepository
import landing.sections.model.LandingECommerceCardsModel
import landing2.LandingSectionsFetcher
import landing2.LandingSectionsPicker
import landing2.SectionFilterDeps
import landing2.SectionVisibilityFilter
import login.RememberedUserStorageTest.MemoryStore
import network.okhttp.OkHttpNetworkWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sharedstorage.ScopedPreferencesStorage
import user.UserProfileConfiguration
import worker.host.WorkerHost

/**
 * The landing's e-commerce section (landing2.LandingSectionsFetcher as di6 SyncFactory builds it):
 * the cards stored on the device show as the "cvv-card" section when the landing's configuration
 * shows it by default (kept in the landing settings) and the user has not turned it off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LandingECommerceCardsTest {

    private fun cvvCard(visibleByDefault: Boolean) = listOf(LandingSectionConfiguration("cvv-card", 4, null, null, null, visibleByDefault))

    @Test
    fun theStoredCardsShowAsTheCvvCardSectionWhenShownByDefault() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val worker = OkHttpNetworkWorker(context)
        val storage = StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo"))
        storage.put("eCommerceCards", """[{"id": "c1", "pan": "4111"}, {"id": "c2", "pan": "5500", "image": "card.png"}]""")
        val settings = LandingSettingsStore(storage)
        val flags = FeatureFlagsRepository(
            FeatureFlagsHolder().apply { flags = FeatureFlags(emptyMap()) }, FeatureFlagsFetcher(worker, "https://flags.example"),
            FeatureFlagManager(), app.featureflags.FeatureFlagsRepository(storage), false,
        )
        val fetcher = LandingSectionsFetcher(
            ECommerceRepository(JsonStorage(storage), settings),
            WorkerHost(worker, "https://aem.example"),
            LandingSectionsPicker(
                SectionFilterDeps(DeviceInfoRepository(ServiceLocator(context)), settings, FeatureFlagsManagerHolder(FeatureFlagManager())),
                SectionVisibilityFilter(emptyList(), FeatureFlagChecker(flags), FlagsSnapshot(), RepositoryHolder(ClockProvider(DeletedSectionStore(storage)))),
            ),
        )

        val shown = fetcher.fetch(UserProfileConfiguration(), cvvCard(visibleByDefault = true))

        val section = shown?.single() as LandingECommerceCardsModel
        assertEquals(listOf("c1", "c2"), section.items.map { it.id })
        assertEquals(4, section.sectionPriority)
        assertEquals(null, fetcher.fetch(UserProfileConfiguration(), cvvCard(visibleByDefault = false)))
    }
}
