package di

import android.app.Activity
import android.content.Intent
import app.activity.PluginComponents
import app.di6.AppModuleHolder
import app.di6.NetworkModules
import app.di6.WebAppModuleHolder
import app.json3.JsonParser2
import app.provider.Provider
import app.storage2.StorageRouter
import com.google.gson.Gson
import login.RememberedUserStorageTest.MemoryStore
import network.api.AppSettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import plugins.PluginRepository
import sharedstorage.ScopedPreferencesStorage
import web.PageHarness
import java.io.File

/**
 * The web app's OpenDocument plugin (di6 WebAppModuleHolder's scope) opens a local file by its
 * path: its command reads the file opener that AppModuleHolder binds (di6 ProfileRepositoryFactory)
 * and hands the file's shared uri to a viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OpenDocumentByPathTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aLocalFileIsOpenedInAViewer() {
        val app = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            androidContext(app)
            modules(
                NetworkModules.networkModule, AppModuleHolder.appModule, WebAppModuleHolder.webAppModule,
                module {
                    single { AppSettingsRepository(StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")), JsonParser2(Gson())) }
                },
            )
        }.koin
        val plugin = koin.createScope("webapp-view-model-1", named("key_scope_web_app_view_model"))
            .get<PluginRepository>().plugins.single { it.getName() == "OpenDocument" }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = PageHarness(plugin, PluginComponents().apply {
            application = app
            activityProvider = object : Provider<Activity> {
                override fun isPresent() = true

                override fun get() = activity
            }
        })
        val file = File(koin.get<File>(named("files_path")), "statement.pdf").apply { parentFile?.mkdirs(); writeText("%PDF-1.4") }

        assertEquals("""{"status":0}""", page.post("OpenDocument", "openbypath", """{"value":"${file.absolutePath}","mimeType":"application/pdf"}""", "o1"))
        val chooser = shadowOf(app).nextStartedActivity
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
    }
}
