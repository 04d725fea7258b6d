package di

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.activity.PluginComponents
import app.di6.AppModuleHolder
import app.di6.NetworkModules
import app.di6.WebAppModuleHolder
import app.json3.JsonParser2
import app.provider.Provider
import app.storage2.StorageRouter
import auth.config.RenneMexPlayIntegrityRequestConfig
import com.google.gson.Gson
import com.rensatec.ethermobilesdk.rennemex.magisk.service.MagiskService
import com.rensatec.glomohybrid.documents.common.model.TermsDataModel
import com.sun.net.httpserver.HttpServer
import login.RememberedUserStorageTest.MemoryStore
import network.api.AppSettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import plugins.PluginRepository
import remoteconfig.RemoteConfig
import sharedstorage.ScopedPreferencesStorage
import terms.CustomerAddressComponent
import web.PageHarness
import java.io.File
import java.net.InetSocketAddress

/**
 * The web app's OpenDocument plugin (di6 WebAppModuleHolder's scope) opens a local file by its
 * path: its command reads the file opener that AppModuleHolder binds (di6 ProfileRepositoryFactory)
 * and hands the file's shared uri to a viewer. A document of the bank's documents service (a server
 * on this machine, the remote config's API host) is downloaded by its id, or by the name of the
 * terms that the app settings list, through the use cases that AppModuleHolder binds, then opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OpenDocumentByPathTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: ActivityController<FragmentActivity>
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        stopKoin()
        activity.destroy()
        server.stop(0)
    }

    /** The plugin as the web app screen's scope gives it, on a started screen's page (a lifecycle owner, as the app's are). */
    private fun openDocumentPage(): Pair<Koin, PageHarness> {
        // A sign-in of another test of this run may still bind the device's Magisk check: the
        // manifest's MagiskService answers it, as Android binds it.
        val intent = Intent(app, MagiskService::class.java)
        val magisk = Robolectric.buildService(MagiskService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, MagiskService::class.java), magisk.onBind(intent))
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // FileProvider caches each authority's roots statically; this test's data folder is its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        val koin = startKoin {
            androidContext(app)
            modules(
                NetworkModules.networkModule, AppModuleHolder.appModule, WebAppModuleHolder.webAppModule,
                module {
                    single { AppSettingsRepository(StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")), JsonParser2(Gson())) }
                    single {
                        RemoteConfig("http://127.0.0.1:${server.address.port}", mapOf("documents" to "/documents/%s"),
                            emptyMap(), "", null, null, null, "", null, null, RenneMexPlayIntegrityRequestConfig("", 0), null)
                    }
                    single { CustomerAddressComponent() }
                },
            )
        }.koin
        val plugin = koin.createScope("webapp-view-model-1", named("key_scope_web_app_view_model"))
            .get<PluginRepository>().plugins.single { it.getName() == "OpenDocument" }
        return koin to PageHarness(plugin, PluginComponents().apply {
            application = app
            activityProvider = object : Provider<Activity> {
                override fun isPresent() = true

                override fun get() = activity.get()
            }
        })
    }

    @Test
    fun aLocalFileIsOpenedInAViewer() {
        val (koin, page) = openDocumentPage()
        val file = File(koin.get<File>(named("files_path")), "statement.pdf").apply { parentFile?.mkdirs(); writeText("%PDF-1.4") }

        assertEquals("""{"status":0}""", page.post("OpenDocument", "openbypath", """{"value":"${file.absolutePath}","mimeType":"application/pdf"}""", "o1"))
        val chooser = shadowOf(app).nextStartedActivity
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
    }

    @Test
    fun aDocumentOfTheServiceIsDownloadedByItsIdOrItsTermsNameAndOpened() {
        val asked = mutableListOf<String>()
        server.createContext("/documents/") { exchange ->
            asked += exchange.requestURI.path
            val pdf = "%PDF-1.4 ${exchange.requestURI.path}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/pdf")
            exchange.sendResponseHeaders(200, pdf.size.toLong())
            exchange.responseBody.use { it.write(pdf) }
        }
        server.start()
        val (koin, page) = openDocumentPage()
        // The terms that the app settings list (TermsObserver saves them at each settings fetch).
        koin.get<CustomerAddressComponent>().saveTermsUseCase.execute(listOf(TermsDataModel(id = "77", name = "privacy")))

        fun open(action: String, value: String, callbackId: String): String? {
            page.post("OpenDocument", action, """{"value":"$value","mimeType":"application/pdf","title":"statement"}""", callbackId)
            val until = System.currentTimeMillis() + 10_000
            while (page.answers[callbackId] == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return page.answers[callbackId]
        }
        assertEquals("""{"status":0}""", open("openbyidentifier", "42", "d1"))
        assertEquals("""{"status":0}""", open("openbyname", "privacy", "d2"))
        assertEquals(listOf("/documents/42", "/documents/77"), asked)
        assertEquals("%PDF-1.4 /documents/77", File(koin.get<File>(named("files_path")), "statement.pdf").readText())
        val view = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
    }
}
