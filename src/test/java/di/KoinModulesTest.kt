package di

import app.di7.HeadersModules
import app.webview.RouterWebView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Koin modules of the di part that compile, loaded as AppBootstrap loads them (with the App's
 * context). AppBootstrap itself, and AppModules that KoinSetup loads, still wait on classes of
 * other parts.
 */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    private var koinApp: KoinApplication? = null

    @After
    fun close() {
        koinApp?.close()
    }

    private fun load(): KoinApplication = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(HeadersModules.headersModule)
    }.also { koinApp = it }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyRootDefinitionResolves() {
        val koin = load().koin
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }.distinct()
        assertFalse(definitions.isEmpty())

        definitions.forEach { definition ->
            assertNotNull(definition.toString(), koin.getOrNull<Any>(definition.primaryType, definition.qualifier))
        }
    }

    @Test
    fun webViewRouterIsAFreshFactoryInstancePerLookup() {
        val koin = load().koin

        // WebViewActivity injects this router; each screen gets its own, so its navigation
        // choice (webViewAction) is not shared between screens.
        val first = koin.get<RouterWebView>()
        val second = koin.get<RouterWebView>()
        assertNotSame(first, second)
    }
}
