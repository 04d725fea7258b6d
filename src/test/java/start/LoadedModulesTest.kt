@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package start

import android.os.Looper
import app.cells.host.CacheRegistry
import app.documents.usecase.DocumentFormattedUploadUseCase
import app.documents.usecase.DocumentUploadUseCase
import app.documents.usecase.TermsDocumentUploadUseCase
import app.webplugin.ProviderRegistry
import app.token2.MelvaVoConfig
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.rensatec.glomohybrid.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.error.NoParameterFoundException
import org.koin.core.instance.InstanceFactory
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import network2.NetworkClient

/**
 * The check of the modules that App loads: each root definition that the App's Koin holds resolves
 * on the App's context. A definition that needs its caller's parameters is resolved by its caller
 * (the document commands' use cases here, with the network client); and each plugin of the pages'
 * registry is made.
 * App loads its modules once a process, so this test runs in its own fork (app/pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class LoadedModulesTest {
    @After
    fun tearDown() = stopKoin()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun everyRootDefinitionOfTheAppsModulesResolves() {
        // The start-up work builds the web host, on which some definitions stand.
        val started = System.currentTimeMillis() + 20_000
        while (CacheRegistry.find("component-id-cells-web-controller") == null && System.currentTimeMillis() < started) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // On a device Firebase starts from the project's google-services settings, which the app's
        // sources don't ship: the Marketing Cloud push provider stands on it.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:4242:android:0f0f")
                .setProjectId("bank").setApiKey("AIzaTestKey").setGcmSenderId("4242").build())
        }
        val koin = GlobalContext.get()
        val root = koin.scopeRegistry.rootScope
        val failures = sortedMapOf<String, MutableList<String>>()
        koin.instanceRegistry.instances.values.distinct().map(InstanceFactory<*>::beanDefinition)
            .filter { it.scopeQualifier == root.scopeQualifier }
            // The shipped environment (routes/common/global.json) gives no soft token settings, and
            // their definition refuses to make them up.
            .filterNot { it.primaryType == MelvaVoConfig::class }
            .forEach { def ->
                try {
                    root.get<Any>(def.primaryType, def.qualifier)
                } catch (e: Throwable) {
                    val cause = generateSequence(e) { it.cause }.last()
                    if (cause !is NoParameterFoundException && cause !is IndexOutOfBoundsException)
                        failures.getOrPut("${cause.javaClass.simpleName}: ${cause.message?.take(300)}") { mutableListOf() }
                            .add("${def.primaryType.qualifiedName}${def.qualifier?.let { " ($it)" } ?: ""}")
                }
            }
        // Those that take their caller's parameters: the document commands' use cases, with the
        // network client that their command hands them.
        listOf(DocumentUploadUseCase::class, DocumentFormattedUploadUseCase::class, TermsDocumentUploadUseCase::class).forEach { type ->
            runCatching { root.get<Any>(type, null) { parametersOf(root.get<NetworkClient>()) } }.onFailure {
                failures.getOrPut("${it.javaClass.simpleName}: ${it.message?.take(300)}") { mutableListOf() }.add("${type.qualifiedName}")
            }
        }
        // The pages' plugins, as the web host makes each from the app's registry.
        root.get<ProviderRegistry>().providers.forEach { (id, plugin) ->
            runCatching { plugin() }.onFailure {
                val cause = generateSequence(it) { e -> e.cause }.last()
                failures.getOrPut("${cause.javaClass.simpleName}: ${cause.message?.take(300)}") { mutableListOf() }.add("plugin $id")
            }
        }
        failures.forEach { (cause, defs) -> println("$cause\n    <- ${defs.joinToString("\n    <- ")}") }
        assertEquals(emptyMap<String, List<String>>(), failures)
    }
}
