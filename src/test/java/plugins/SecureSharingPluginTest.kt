package plugins

import android.content.ContentValues
import android.net.Uri
import android.content.pm.Signature
import app.activity.PluginComponents
import app.callback.BaseReactivePage
import app.callback.LifecyclePage
import app.di5.ConfigSource
import app.di5.SessionInitializer
import app.di6.SecureSharingFactory
import app.storage3.SecureKeyValueStore
import app.webplugin.ProviderRegistry
import com.rensatec.sl.ar.android.storage.pss.provider.SharedProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import logging.CrashlyticsLogger
import logging.LogDispatcher
import plugin.Plugin
import reporting.CrashReporter
import web.PageHarness

/**
 * The secure sharing plugin as AppBootstrap's coreConfig makes it ("SecureSharing",
 * SessionInitializer) on the store of di6 SecureSharingFactory: its commands go through the shared
 * content provider (SharedProvider, as the manifest declares it) and its database, encrypted with
 * the app's signature. The provider's caller is this app, as Android's binder would tell it. A
 * session's start reports the error that the store recovered from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SecureSharingPluginTest {

    private val app = RuntimeEnvironment.getApplication()
    private val reported = mutableListOf<Throwable>()
    private lateinit var storeModule: Module

    private val source = object : ConfigSource {
        override val coreConfig get() = ProviderRegistry()
        override val modules: List<Plugin> = emptyList()
        override val factories: Map<String, () -> LifecyclePage> = emptyMap()
        override val stateFactories: Map<String, () -> BaseReactivePage> = emptyMap()
        override val extras: Map<String, Any> = emptyMap()
    }

    @Before
    fun setUp() {
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("30820122300d06092a864886f70d01010105000382010f00"))
        val provider = Robolectric.setupContentProvider(SharedProvider::class.java, "com.rensatec.glomohybrid.pss.provider")
        shadowOf(provider).setCallingPackage(app.packageName)
        val reporter = object : CrashReporter {
            override fun recordException(throwable: Throwable) { reported += throwable }
            override fun setCustomKey(key: String, value: String) = Unit
            override fun markCriticalCrash() = Unit
            override fun log(message: String) = Unit
        }
        // the crash log, as App registers it once Koin is up: the store's error lines reach it
        LogDispatcher.register("*", listOf(CrashlyticsLogger(reporter)))
        storeModule = module {
            single<SecureKeyValueStore> { SecureSharingFactory(this, it) as SecureKeyValueStore }
            single<CrashReporter> { reporter }
        }
        startKoin { androidContext(app); modules(storeModule) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCommandsStoreReadAndRemoveAValue() {
        val page = PageHarness(SessionInitializer(source)(), PluginComponents().apply { application = app })
        fun post(action: String, params: String, id: String) = page.post("SecureSharing", action, params, id)

        assertEquals("""{"status":0}""", post("putvalue", """{"key":"alias","value":"Ana"}""", "s1"))
        assertEquals("""{"status":0,"payload":"Ana"}""", post("getvalue", """{"key":"alias"}""", "s2"))
        assertEquals("""{"status":0,"payload":true}""", post("contains", """{"key":"alias"}""", "s3"))
        assertEquals("""{"status":0}""", post("removekey", """{"key":"alias"}""", "s4"))
        assertEquals("""{"status":0,"payload":false}""", post("contains", """{"key":"alias"}""", "s5"))
        assertEquals("""{"status":0}""", post("cleanall", "null", "s6"))
        assertEquals(emptyList<Throwable>(), reported)
    }

    @Test
    fun aSessionStartReportsTheErrorTheStoreRecoveredFrom() {
        SessionInitializer(source)()
        assertEquals(emptyList<Throwable>(), reported)
        // a value that this app's key does not decrypt stands where the store's start checks its key
        app.contentResolver.insert(
            Uri.parse("content://com.rensatec.glomohybrid.pss.provider/entry"),
            ContentValues().apply {
                put("key", "__lastProviderInstalled")
                put("value", "bm90IGVuY3J5cHRlZA==")
                put("createdAt", 1L)
                put("modifiedAt", 1L)
            }
        )
        stopKoin()
        startKoin { androidContext(app); modules(storeModule) }

        val plugin = SessionInitializer(source)()

        val store = GlobalContext.get().get<SecureKeyValueStore>()
        assertEquals("SecureSharing", plugin.id)
        assertNotNull(store.initError)
        assertSame(store.initError, reported.first())
        // the recovery cleared the stored values: the one that the start could not read is gone
        assertNull(store.storage.getValue("__lastProviderInstalled"))
    }
}
