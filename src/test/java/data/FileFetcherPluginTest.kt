package data

import activity.tracker.ActivityTracker2
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import androidx.core.content.FileProvider
import app.activity.PluginComponents
import app.di5.FileFetcherPluginFactory
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import web.PageHarness
import webview.AppWebView

/**
 * A page fetches a file through the file fetcher plugin as AppBootstrap registers it
 * (FileFetcherPluginFactory): its fetch opens the system picker on the activity that the plugin
 * host's tracker follows, and answers the picked file's name, size, extension and content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FileFetcherPluginTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPickedFileComesBackToThePageWithItsContent() {
        // FileProvider caches each authority's roots statically; this test's data folder is its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // The plugin host makes the tracker that follows the activity started last.
        ActivityTracker2(app, AppWebView(app))
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = PageHarness(FileFetcherPluginFactory(), PluginComponents().apply { application = app })

        assertEquals(null, page.post("FileFetcherPlugin", "fetch", """{"contentType":"application/pdf"}""", "f1"))

        // The picker runs behind the result handler activity, which gives back the file's URI.
        val handlerIntent = shadowOf(screen).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val handlerClass = Class.forName(handlerIntent.component!!.className) as Class<Activity>
        val handler = Robolectric.buildActivity(handlerClass, handlerIntent).setup().get()
        val picker = shadowOf(handler).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("application/pdf", picker.type)
        val file = File(app.filesDir, "docs/receipt.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4 receipt") }
        val uri = FileProvider.getUriForFile(app, "com.rensatec.glomohybrid.fileprovider", file)
        // The test JVM does not open java.io to Robolectric, whose ParcelFileDescriptor then can't
        // close a provider's stream: the picked file's content is handed to the resolver as a stream.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        shadowOf(handler).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))

        var answer: String? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            answer = page.answers["f1"] ?: run { Thread.sleep(10); null }
            if (answer != null) break
        }
        val payload = JSONObject(answer!!).also { assertEquals(0, it.getInt("status")) }.getJSONObject("payload")
        assertEquals("receipt.pdf", payload.getString("name"))
        assertEquals(16L, payload.getLong("size"))
        assertEquals("pdf", payload.getString("extension"))
        assertEquals("%PDF-1.4 receipt", String(Base64.decode(payload.getString("fileBase64"), Base64.DEFAULT)))
    }
}
