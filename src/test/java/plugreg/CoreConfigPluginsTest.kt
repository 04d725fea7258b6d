package plugreg

import android.os.Looper
import app.callback.BaseReactivePage
import app.callback.LifecyclePage
import app.di5.ConfigSource
import app.di5.QrPluginFactory
import app.di5.ScopeRootFactory
import app.di5.SelfieCaptureFactory
import app.plugin2.PluginManager
import app.webplugin.ProviderRegistry
import com.google.gson.JsonParser
import com.rensatec.plugin.kit.manager.PluginRequest
import com.rensatec.plugin.kit.manager.PluginResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import plugin.Plugin
import result.Result2

/**
 * The plugins of AppBootstrap's coreConfig made from their factories: the app's ProviderRegistry
 * (ScopeRootFactory, the registry of the ConfigSource) gives them to the web app's plugin manager,
 * which runs a page's command on them. AppBootstrap itself is still out, so the test's config
 * source registers the factories as its coreConfig does.
 */
@RunWith(RobolectricTestRunner::class)
class CoreConfigPluginsTest {
    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    private fun manager(register: ProviderRegistry.() -> Unit): PluginManager {
        val source = object : ConfigSource {
            override val coreConfig get() = ProviderRegistry().apply(register)
            override val modules: List<Plugin> = emptyList()
            override val factories: Map<String, () -> LifecyclePage> = emptyMap()
            override val stateFactories: Map<String, () -> BaseReactivePage> = emptyMap()
            override val extras: Map<String, Any> = emptyMap()
        }
        startKoin {
            modules(module {
                single<ConfigSource> { source }
                single<ProviderRegistry>(definition = ScopeRootFactory.INSTANCE)
            })
        }
        return PluginManager(RuntimeEnvironment.getApplication()).also { it.update() }
    }

    private fun PluginManager.run(plugin: String, command: String, payload: String): Result2<Any?> {
        var answer: Result2<Any?>? = null
        scope.launch { answer = execute(PluginRequest(plugin, command, JsonParser.parseString(payload))) }
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer!!
    }

    @Test
    fun qrAndSelfiePluginsFromTheirFactoriesAnswerThePage() {
        val manager = manager {
            register("SelfieCapture", SelfieCaptureFactory)
            register("QrPlugin", QrPluginFactory)
        }

        val drawn = manager.run("QrPlugin", "generate", """{"content":"IBAN ES91","width":120,"height":120,"correctionLevel":"M","margin":1}""")
        assertTrue(drawn is Result2.Success && ((drawn.value as PluginResponse).payload as String).isNotEmpty())

        // The selfie plugin's setup installs its capture bridge, so its version query is answered.
        val version = manager.run("SelfieCapture", "getversion", "{}")
        assertTrue(version.toString(), version is Result2.Success)
        val unknown = manager.run("SelfieCapture", "nocommand", "{}")
        assertEquals("""{"code":-404,"message":"Plugin [SelfieCapture] doesn't have the command [nocommand]"}""", (unknown as Result2.Failure).exception.message)
    }
}
