package landing

import app.config2.LandingSectionConfiguration
import app.di6.SdkProviders
import app.featureflags.FeatureFlagsHolder
import app.json3.JsonParser2
import app.landing.sections.SectionsSyncDeps
import app.landing.storage.DeletedSectionStore
import app.landing.storage.LandingSettingsStore
import app.landing3.LandingMessageCardModel
import app.services.ServiceLocator
import app.settings.callback.ResultListener
import app.storage2.StorageRouter
import app.util.functional.SuspendSource
import appsettings.AppSettingsRepository
import com.google.gson.Gson
import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags
import com.sun.net.httpserver.HttpServer
import featureflag.FeatureFlagManager
import featureflags.FeatureFlagsRepository
import flagsources.FeatureFlagsFetcher
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import landing.sections.model.LandingECommerceSettingsModel
import landing.sections.model.LandingSettingsModel
import login.RememberedUserStorageTest.MemoryStore
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sharedstorage.ScopedPreferencesStorage
import user.UserProfileConfiguration
import network.api.AppSettingsRepository as StoredSettings

/**
 * The landing's sections fetch as the landing view model resolves it (di6 SdkProviders binds it by
 * di6 SyncFactory): a message section's cards are read from the AEM host, and a card that names
 * the stored e-commerce setting ("isECommerceActive") shows only once the setting is on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LandingSectionsSyncTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun card(title: String, priority: Int, condition: String? = null) =
        """{"title": "$title", "description": null, "elements": {"title": {"value": "$title"}, "moduleType": {"value": "INFO"}, "imageType": {"value": "SMALL"},
            "image": {"value": "/$title.png"}, "secondaryText": {"value": "$title text"}, "priority": {"value": $priority}
            ${condition?.let { """, "condition": {"value": "$it"}""" } ?: ""}}}"""

    @Test
    fun aCardThatNamesTheECommerceSettingShowsOnceItIsOn() = runBlocking {
        val content = listOf(card("promo", 1, "isECommerceActive"), card("welcome", 2)).joinToString(",")
        val body = """{":items": {"root": {":items": {"contentfragmentlist": {"items": [$content]}}}}}""".toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/content/offers.json") { exchange ->
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val context = RuntimeEnvironment.getApplication()
            val host = "http://127.0.0.1:${server.address.port}"
            val worker = OkHttpNetworkWorker(context)
            val storage = StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo"))
            startKoin {
                modules(
                    SdkProviders.module,
                    module {
                        single { storage }
                        single<NetworkClient> { worker }
                        single(named("aem_host")) { host }
                        single { ServiceLocator(context) }
                        single { DeletedSectionStore(storage) }
                        single { AppSettingsRepository(NetworkConfig(worker, "$host/settings"), StoredSettings(storage, JsonParser2(Gson())), storage, false) }
                        single {
                            FeatureFlagsRepository(
                                FeatureFlagsHolder().apply { flags = FeatureFlags(emptyMap()) }, FeatureFlagsFetcher(worker, "$host/features"),
                                FeatureFlagManager(), app.featureflags.FeatureFlagsRepository(storage), false,
                            )
                        }
                        single { FeatureFlagManager() }
                        single<ResultListener> { object : ResultListener { override fun onSuccess() {} override fun onFailure() {} override fun onCancel() {} } }
                        factory<SuspendSource<Boolean>>(named("is_token_active_use_case")) { object : SuspendSource<Boolean> { override suspend fun load() = false } }
                    },
                )
            }
            val sections = GlobalContext.get().get<SectionsSyncDeps> { parametersOf(null) }
            val offers = listOf(LandingSectionConfiguration("message-card", 1, "/content/offers.json", null, null, true))

            val shownWhileOff = sections.sectionsFetcher.fetch(UserProfileConfiguration(), offers)
            LandingSettingsStore(storage).putLandingSettings(LandingSettingsModel(LandingECommerceSettingsModel(isActive = true)))
            val shownWhileOn = sections.sectionsFetcher.fetch(UserProfileConfiguration(), offers)

            assertEquals(listOf("welcome"), shownWhileOff?.map { (it as LandingMessageCardModel).header })
            assertEquals(listOf("promo"), shownWhileOn?.map { (it as LandingMessageCardModel).header })
        } finally {
            server.stop(0)
        }
    }
}
