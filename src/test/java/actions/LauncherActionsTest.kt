package actions

import android.content.Intent
import android.provider.Settings
import app.activity.PluginComponents
import app.callback.BaseReactivePage
import app.callback.LifecyclePage
import app.di5.ConfigSource
import app.di5.FileSystemConfigFactory
import app.di6.AppModuleHolder
import app.webplugin.ProviderRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plugin.Plugin
import web.PageHarness

/**
 * The launcher actions of a page start the intents Android gets: the ActionLauncher plugin as
 * AppBootstrap's coreConfig makes it (FileSystemConfigFactory, on the file definitions of
 * AppModules' AppModuleHolder), its command table ActionRegistry. AppBootstrap itself is still out,
 * so the test's config source stands for it.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherActionsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var page: PageHarness

    @Before
    fun setUp() {
        startKoin {
            androidContext(app)
            modules(AppModuleHolder.appModule)
        }
        val source = object : ConfigSource {
            override val coreConfig get() = ProviderRegistry()
            override val modules: List<Plugin> = emptyList()
            override val factories: Map<String, () -> LifecyclePage> = emptyMap()
            override val stateFactories: Map<String, () -> BaseReactivePage> = emptyMap()
            override val extras: Map<String, Any> = emptyMap()
        }
        page = PageHarness(FileSystemConfigFactory(source)(), PluginComponents().apply { application = app })
    }

    @After
    fun tearDown() = stopKoin()

    private fun post(action: String, params: String, callbackId: String) = page.post("ActionLauncher", action, params, callbackId)

    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun launcherActionsStartTheIntentsAndroidGets() {
        assertEquals("""{"status":0}""", post("share", """{"value":"IBAN ES00 1234"}""", "l1"))
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("IBAN ES00 1234", shared.getStringExtra(Intent.EXTRA_TEXT))

        assertEquals("""{"status":0}""", post("openappsettings", """{"value":"com.bank.app"}""", "l2"))
        val settings = started()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.bank.app", settings.dataString)

        assertEquals("""{"status":0}""", post("openuri", """{"scheme":"https://bank.localhost/offers"}""", "l3"))
        @Suppress("DEPRECATION")
        val viewed = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, viewed.action)
        assertEquals("https://bank.localhost/offers", viewed.dataString)
    }

    @Test
    fun uriNobodyOpensAndMissingValuesAreRefused() {
        assertEquals(
            """{"status":1,"payload":{"code":-1,"message":"Error"}}""",
            post("canopenuri", """{"scheme":"nosuchapp://open"}""", "e1"),
        )
        assertEquals(
            """{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""",
            post("openappsettings", "{}", "e2"),
        )
    }

    @Test
    fun storeThatNeitherTheStoreAppNorTheWebOpensIsAnError() {
        shadowOf(app).checkActivities(true)
        assertEquals(
            """{"status":1,"payload":{"code":-1,"message":"Error"}}""",
            post("openmarket", """{"packageId":"com.bank.app"}""", "m1"),
        )
    }
}
