package landing

import app.aem.AemContentRepository
import app.aem2.AEMConfiguration
import app.cards.LinkMapper
import app.conditions.MaxDateRule
import app.conditions.ShutdownFilter
import app.config2.LandingConfiguration
import app.config2.LandingHeaderConfiguration
import app.config2.LandingHeaderTypesConfiguration
import app.featureflags.FeatureFlagsHolder
import app.landing.AppApplication
import app.landing.LandingFlags
import app.storage2.StorageRouter
import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags
import com.sun.net.httpserver.HttpServer
import featureflag.FeatureFlagManager
import featureflags.FeatureFlagsRepository
import flagsources.FeatureFlagsFetcher
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import landing.shortcuts.LandingAvailableShortcutsPicker
import landing.shortcuts.LandingShortcutsFetcher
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
 * The landing header's shortcuts (di6 contentRepositoryFactory's chain): the header's AEM content is
 * read from the AEM host, and only the links that the landing flags open and whose conditions are met
 * are kept, by priority.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LandingShortcutsTest {

    private fun link(route: String, type: String, priority: Int, condition: String? = null) =
        """{"title": "$route", "description": null, "elements": {"asset": {"value": "/$route.png"}, "linkAction": {"value": "$route"},
            "navigationType": {"value": "$type"}, "linkText": {"value": "$route"},
            "priority": {"value": $priority}${condition?.let { """, "condition": {"value": "$it"}""" } ?: ""}}}"""

    @Test
    fun theHeadersShortcutsAreTheOpenLinksOfItsAemContentByPriority() = runBlocking {
        val content = listOf(
            link("loans", "cells", 3), link("cards", "cells", 1), link("call", "system", 2),
            link("old", "action", 0, "maxDate:2000-01-01"), link("closed", "action", 4, "shutdown"),
        ).joinToString(",")
        val body = """{":items": {"root": {":items": {"contentfragmentlist": {"items": [$content]}}}}}""".toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/content/shortcuts.json") { exchange ->
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val host = "http://127.0.0.1:${server.address.port}"
            val worker = OkHttpNetworkWorker(RuntimeEnvironment.getApplication())
            val repository = AemContentRepository(worker, LinkMapper(host)).apply { updateModel(AEMConfiguration(host)) }
            // The landing flags open "loans" and close "cards"; action and system links need none.
            val storage = StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo"))
            val flags = FeatureFlagsRepository(
                FeatureFlagsHolder().apply { flags = FeatureFlags(mapOf("landingItems" to mapOf("loans" to true, "cards" to false))) },
                FeatureFlagsFetcher(worker, "$host/features"), FeatureFlagManager(),
                app.featureflags.FeatureFlagsRepository(storage), false,
            )
            val fetcher = LandingShortcutsFetcher(
                repository,
                LandingAvailableShortcutsPicker(listOf(MaxDateRule(), ShutdownFilter()), LandingFlags(flags), AppApplication()),
            )
            val configuration = LandingConfiguration(
                "personal", "personal", null, null, 1, null, null,
                LandingHeaderTypesConfiguration(default = LandingHeaderConfiguration(shortcuts = "/content/shortcuts.json")),
                null, null, false,
            )

            val shortcuts = fetcher.fetch(LandingRequestHeaderParams(AvailabilityState.Available, UserProfileConfiguration(), false), configuration)

            assertEquals(listOf("call", "loans"), shortcuts.map { it.route })
            assertEquals("$host/loans.png", shortcuts[1].image)
        } finally {
            server.stop(0)
        }
    }
}
