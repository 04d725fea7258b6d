package landing

import app.conditions.MaxDateRule
import app.featureflags.FeatureFlagsHolder
import app.landing.storage.DeletedSectionStore
import app.landing3.LandingMessageCardButtonModel
import app.landing3.LandingMessageCardIllustrationModel
import app.landing3.LandingMessageCardModel
import app.landing.hash.SectionHashing
import app.storage2.StorageRouter
import app.time.ClockProvider
import app.util2.CurrentDateProvider
import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags
import com.rensatec.glomohybrid.landing.data.model.LandingSectionDeletedDataModel
import com.rensatec.glomohybrid.landing.data.model.LandingSectionItemDeletedDataModel
import featureflag.FeatureFlagManager
import featureflags.FeatureFlagChecker
import featureflags.FeatureFlagsRepository
import featureflags.FlagsSnapshot
import featureflags.RepositoryHolder
import flagsources.FeatureFlagsFetcher
import kotlinx.coroutines.runBlocking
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

/**
 * The landing's message sections (landing2.SectionVisibilityFilter as di6 SyncFactory builds it): each
 * section shows its first item by priority that the user has not closed, whose links the landing flags
 * open and whose conditions are met; a section with none is left out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LandingSectionsVisibilityTest {

    private fun card(section: String, priority: Int, link: String? = null, vararg conditions: String) = LandingMessageCardModel(
        section, 1, "card", null, LandingMessageCardIllustrationModel("https://aem.example/$priority.png", "png"),
        "title $priority", "text $priority",
        link?.let { LandingMessageCardButtonModel("go", "LINK_TEXT", it, "cells", null, null) },
        null, priority, conditions.toList().ifEmpty { null }, null, null,
    )

    @Test
    fun eachSectionShowsItsFirstOpenCardThatTheUserKept() = runBlocking {
        val storage = StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo"))
        val deleted = DeletedSectionStore(storage)
        val offers = listOf(card("/offers", 2), card("/offers", 1), card("/offers", 3))
        // The user closed the first offer.
        deleted.storeDeletedSection("/offers", LandingSectionDeletedDataModel(items = listOf(
            LandingSectionItemDeletedDataModel(hash = SectionHashing.hash(offers[1]), deletedDate = CurrentDateProvider.today()),
        )))
        val flags = FeatureFlagsRepository(
            FeatureFlagsHolder().apply { flags = FeatureFlags(mapOf("landingItems" to mapOf("loans" to false))) },
            FeatureFlagsFetcher(OkHttpNetworkWorker(RuntimeEnvironment.getApplication()), "https://flags.example"),
            FeatureFlagManager(), app.featureflags.FeatureFlagsRepository(storage), false,
        )
        val filter = SectionVisibilityFilter(
            listOf(MaxDateRule()), FeatureFlagChecker(flags), FlagsSnapshot(), RepositoryHolder(ClockProvider(deleted)),
        )
        val news = listOf(card("/news", 1, "loans"), card("/news", 2, null, "maxDate:2000-01-01"))

        val shown = filter.pick(UserProfileConfiguration(), arrayListOf(offers, news, emptyList()))

        assertEquals(listOf("text 2"), shown?.map { it.description })
        assertEquals(null, filter.pick(UserProfileConfiguration(), arrayListOf(news)))
    }
}
