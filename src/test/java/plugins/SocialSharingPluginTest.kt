package plugins

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import app.cells.host.CellsHost
import app.di5.TrackingFactory
import app.webplugin.ProviderRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.bridge.JsMessageBridge

/**
 * The social sharing plugin from its definition (TrackingFactory, AppBootstrap's "SocialSharing"),
 * reached by a page's request through the Cells host's web view bridge: "share" opens Android's
 * chooser on the activity on screen with the page's contents.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSharingPluginTest {
    private val host = CellsHost(CellsHost.Builder().apply {
        application = RuntimeEnvironment.getApplication()
        pluginMap = ProviderRegistry().apply { register("SocialSharing", TrackingFactory.INSTANCE) }
    })
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = host.webView!!
    private val bridge = shadowOf(webView).getJavascriptInterface("PluginBridge") as JsMessageBridge<*>

    private fun share(contents: String, id: String): String {
        bridge.postMessage("""{"id":"SocialSharing","action":"share","params":{"shareTitle":"Compartir","shareContent":$contents},"callbackId":"$id"}""")
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView).lastEvaluatedJavascript
            .removePrefix("javascript:window.CellsNativePlugins.pluginManager.pluginResponse('$id', ").removeSuffix(")")
    }

    @Test
    fun aLinkIsSharedThroughTheChooser() {
        assertEquals("""{"status":0}""", share("""[{"source":"url","content":"https://bank.example/qr"}]""", "s1"))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Compartir", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("https://bank.example/qr", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun unknownAndUnsupportedSourcesAreRefused() {
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", share("""[{"source":"ftp","content":"x"}]""", "s2"))
        assertEquals("""{"status":1,"payload":{"code":3,"message":"Not available"}}""", share("""[{"source":"www","filename":"index.html"}]""", "s3"))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aRawFileNamedWithItsFolderIsSharedFromTheShareFolder() {
        // FileProvider keeps each authority's roots in a static cache, filled with other tests' cache folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        assertEquals("""{"status":0}""", share("""[{"source":"raw","filename":"recibos/recibo.png","content":"iVBORw0KGgo="}]""", "s4"))
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("/cache/share/recibo.png", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path)
    }
}
