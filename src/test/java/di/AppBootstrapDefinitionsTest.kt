package di

import app.config2.ScheduledShutdown
import app.di5.CountryPushRegistration
import app.di5.GemaConfiguratorsFactory
import app.di5.GlobalConfiguratorsFactory
import app.di5.GlobalGemaConfiguratorsDefinition
import app.di5.LoginConfiguratorsFactory
import app.di5.ScheduledShutdownCheckerDefinition
import app.di6.ConfigModule
import app.di6.MonitoringModule
import app.di6.NetworkModules
import app.json3.JsonParser2
import app.landing.sections.ScheduledShutdownChecker
import app.storage2.StorageRouter
import app.user.GetUserTypeUseCase
import app.webchannel.WebChannel
import auth.config.ConfigurationProvider
import com.google.gson.Gson
import login.RememberedUserStorageTest.MemoryStore
import login4.LoginManager
import network.api.AppSettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import sharedstorage.ScopedPreferencesStorage
import user.AccountType
import user.storage.UserTypeDataSource
import web.appWithAssets

/**
 * The definitions of AppBootstrap's own module that compile (the login gateway's configurators,
 * the auth configuration of each account type, the login manager, the scheduled-shutdown
 * checker), bound as AppBootstrap binds them, on the hosts and paths that ConfigModule reads from
 * the environments' global configuration. AppBootstrap itself waits on classes of other parts.
 */
@RunWith(RobolectricTestRunner::class)
class AppBootstrapDefinitionsTest {

    private var koinApp: KoinApplication? = null
    private val userStore = MemoryStore()

    @After
    fun close() {
        koinApp?.close()
    }

    private fun load(): KoinApplication = koinApplication {
        androidContext(appWithAssets(mapOf("routes/common/global.json" to GLOBAL_CONFIG)))
        modules(
            NetworkModules.networkModule, ConfigModule.configModule, MonitoringModule.monitoringModule,
            module {
                single<Map<String, Any>>(named("globalGemaConfigurators"), definition = GemaConfiguratorsFactory.INSTANCE)
                single<Map<String, Any>>(named("globalConfigurators"), definition = LoginConfiguratorsFactory.INSTANCE)
                single(named(AccountType.PERSONAL.name), definition = GlobalConfiguratorsFactory.INSTANCE) bind ConfigurationProvider::class
                single(named("ENTERPRISE"), definition = GlobalGemaConfiguratorsDefinition) bind ConfigurationProvider::class
                single<LoginManager>(definition = CountryPushRegistration)
                single<ScheduledShutdownChecker>(definition = ScheduledShutdownCheckerDefinition)
                // What those read from modules still left out: the user's type store, its use
                // case, the stored app settings the network client reads, the web channel.
                single { UserTypeDataSource(StorageRouter(userStore, ScopedPreferencesStorage(MemoryStore(), "glomo"))) }
                single { GetUserTypeUseCase(get()) }
                single { AppSettingsRepository(StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")), JsonParser2(Gson())) }
                single<WebChannel> { object : WebChannel { override fun post(payload: Any?, key: String) {} } }
            },
        )
    }.also { koinApp = it }

    @Test
    fun eachAccountTypesLoginTakesItsGatewayConfigurationWithTheSsoOverride() {
        val koin = load().koin

        // A business user's login goes to the Gema host; its SSO configuration is the global one
        // with the token authentication in place of the password, and without the "type" entry.
        val business = koin.get<ConfigurationProvider>(named("ENTERPRISE"))
        val global = business.getGlobalConfiguration()
        assertEquals("global", global["type"])
        val globalConfig = global["config"] as Map<*, *>
        assertEquals("https://gema.bank.test", globalConfig["host"])
        assertEquals("/gema", globalConfig["path"])
        assertEquals("password", globalConfig["idAuthenticationData"])
        assertEquals("02", globalConfig["authenticationType"])

        val sso = business.getSsoConfiguration()
        assertEquals(setOf("config"), sso.keys)
        val ssoConfig = sso["config"] as Map<*, *>
        assertEquals("tsec-actual", ssoConfig["idAuthenticationData"])
        assertEquals("27", ssoConfig["authenticationType"])
        assertEquals("GEMA_CONSUMER_ID_PLACEHOLDER", ssoConfig["consumerId"])
        assertEquals("https://gema.bank.test", ssoConfig["host"])

        // A personal user's goes to the login host and path.
        val personal = koin.get<ConfigurationProvider>(named(AccountType.PERSONAL.name))
        val personalConfig = personal.getGlobalConfiguration()["config"] as Map<*, *>
        assertEquals("https://api.bank.test", personalConfig["host"])
        assertEquals("/login", personalConfig["path"])
    }

    @Test
    fun loginManagerTakesTheStoredAccountTypesGatewayConfiguration() {
        // A business user: the login goes through the Gema host's global (multistep) login.
        userStore.putString("user_type", AccountType.ENTERPRISE.name, false)
        val manager = load().koin.get<LoginManager>()

        val deadline = System.currentTimeMillis() + 5000
        while (runCatching { manager.config }.isFailure && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("global", manager.type)
        assertEquals("https://gema.bank.test", manager.config["host"])
        assertEquals("/gema", manager.config["path"])
    }

    @Test
    fun scheduledShutdownIsReportedOnlyInsideItsWindow() {
        val checker = load().koin.get<ScheduledShutdownChecker>()

        assertTrue(checker.transform(ScheduledShutdown("2020-01-01T00:00:00+00:00", "2999-01-01T00:00:00+00:00", null)))
        assertFalse(checker.transform(ScheduledShutdown("2020-01-01T00:00:00+00:00", "2021-01-01T00:00:00+00:00", null)))
        // An end before the start, a date that does not parse, or no window: no shutdown.
        assertFalse(checker.transform(ScheduledShutdown("2999-01-01T00:00:00+00:00", "2020-01-01T00:00:00+00:00", null)))
        assertFalse(checker.transform(ScheduledShutdown("tomorrow", "2999-01-01T00:00:00+00:00", null)))
        assertFalse(checker.transform(null))
    }

    private companion object {
        const val GLOBAL_CONFIG = """{
            "api": {"host": {"prod": "https://api.bank.test"}, "paths": {"default": {"login": "/login"}}},
            "settings": {"host": {"prod": "https://img.bank.test"}, "path": {}},
            "aem": {"host": {"prod": "https://aem.bank.test"}},
            "gema": {"host": {"prod": "https://gema.bank.test"}, "path": {"prod": "/gema"}},
            "single-sign-on": {"host": {"prod": " "}, "path": {"prod": "/sso"}},
            "melvaVo": {"host": {"prod": "https://token.bank.test/"}, "path": "/manager", "appId": "glomo"}
        }"""
    }
}
