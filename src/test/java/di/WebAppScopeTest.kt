package di

import akamai.AkamaiInterceptor
import app.di6.AppModuleHolder
import app.di6.NetworkModules
import app.di6.WebAppModuleHolder
import app.json3.JsonParser2
import app.storage2.StorageRouter
import com.google.gson.Gson
import component.BaseComponent
import login.RememberedUserStorageTest.MemoryStore
import network.api.AppSettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import plugins.PluginRepository
import sharedstorage.ScopedPreferencesStorage

/**
 * The web app's Koin scope (di6 WebAppModuleHolder, opened as app.webapp.viewmodel.WebAppViewModel
 * opens it): its own plugins, the Http plugin on the web app's network client, then OpenDocument,
 * and its Akamai component.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebAppScopeTest {

    private var koinApp: KoinApplication? = null

    @After
    fun close() {
        koinApp?.close()
    }

    @Test
    fun theWebAppScopeHoldsItsHttpAndOpenDocumentPluginsAndItsAkamaiComponent() {
        val koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                NetworkModules.networkModule, AppModuleHolder.appModule, WebAppModuleHolder.webAppModule,
                // The stored app settings the network client reads (their module is left out).
                module {
                    single { AppSettingsRepository(StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")), JsonParser2(Gson())) }
                },
            )
        }.also { koinApp = it }.koin

        val scope = koin.createScope("webapp-view-model-1", named("key_scope_web_app_view_model"))

        assertEquals(listOf("Http", "OpenDocument"), scope.get<PluginRepository>().plugins.map { it.getName() })
        assertTrue(scope.get<BaseComponent>(named("key_scope_akamai_dm")) is AkamaiInterceptor)
    }
}
