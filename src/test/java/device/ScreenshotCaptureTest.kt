package device

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.di5.ScreenshotPluginFactory
import app.cells.host.CellsHost
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin.ResultSender
import app.webplugin.ProviderRegistry
import com.rensatec.plugin.kit.messenger.PostMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import androidx.core.content.FileProvider
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Screenshot plugin's "capture" command, on the plugin as AppBootstrap makes it
 * (app.di5.ScreenshotPluginFactory; its table app.bridge.ServiceRegistry builds
 * ScreenshotServiceFactory over the plugin's two lazy providers, ClientProviderFactory and
 * AnalyticsProviderFactory), on the Cells host's activity tracker: the screen on top is shared as a
 * PNG through the chooser.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenshotCaptureTest {
    private val answers = ArrayList<String>()
    private val sender = ResultSender("c1", object : ResultCallback2 {
        override fun fail(pluginResult: PostMessage) = Unit
        override fun send(callbackId: String, message: PluginMessage) { answers += message.toString() }
    })

    private fun capture() {
        ScreenshotPluginFactory().execute("capture", null, sender)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun forgetOtherTestsFileRoots() {
        // FileProvider keeps each authority's roots in a static cache, empty when a process starts;
        // Robolectric's tests share it while each test gets a new cache folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @Test
    fun theScreenOnTopIsSharedAsAnImage() {
        CellsHost(CellsHost.Builder().apply {
            application = RuntimeEnvironment.getApplication()
            pluginMap = ProviderRegistry()
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        capture()
        assertEquals(listOf("""{"status":0}"""), answers)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", image.scheme)
        assertTrue(image.path!!.endsWith(".png"))
    }
}
