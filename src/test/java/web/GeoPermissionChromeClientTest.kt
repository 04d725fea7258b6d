package web

import android.net.Uri
import android.webkit.PermissionRequest
import app.callback.BaseReactivePage
import app.callback.ReactionRegistry
import app.cells.host.CellsHost
import app.cells.host.FormFactory
import app.channel.PageAction
import app.di5.GeoPermissionWebChromeClientFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.web2.GeoPermissionWebChromeClient
import permissions.LocationPermissions
import permissions.PermissionResultListener

/**
 * The Cells web view's chrome client, the one that app.di5.AppModules binds and the web runtime
 * options hand the web view: a page's geolocation prompt goes to the pages as the web controller's
 * location request, and their answer reaches the web view; of a page's media requests only the
 * camera is granted.
 */
@RunWith(RobolectricTestRunner::class)
class GeoPermissionChromeClientTest {

    @After
    fun stop() = stopKoin()

    /** A page that answers the web controller's location requests with [granted]. */
    class LocationPage(private val granted: Boolean) : BaseReactivePage() {
        override fun initComponents() {
            createPrivateChannel(CONTROLLER).apply {
                addAction(PageAction(CONTROLLER, LocationPermissions.PERMISSIONS, channel))
                register(CONTROLLER, false, null) { _, _, listener -> (listener as PermissionResultListener).onResult(granted) }
            }
        }
    }

    private fun hostWithChromeClient(granted: Boolean): CellsHost {
        val koin = startKoin { modules(module { factory(definition = GeoPermissionWebChromeClientFactory) }) }.koin
        return CellsHost(CellsHost.Builder().apply {
            application = RuntimeEnvironment.getApplication()
            runtimeOptions = FormFactory().apply { chromeClient = koin.get<GeoPermissionWebChromeClient>() }
            pageRegistry = ReactionRegistry().apply { addStateReaction("location") { LocationPage(granted) } }
        })
    }

    @Test
    fun `a page's geolocation prompt is answered by the pages`() {
        val client = shadowOf(hostWithChromeClient(true).webView!!).webChromeClient
        val answers = ArrayList<String>()
        client.onGeolocationPermissionsShowPrompt("https://bank.example") { origin, allow, retain -> answers += "$origin $allow $retain" }
        assertEquals(listOf("https://bank.example true false"), answers)
    }

    @Test
    fun `only a camera request is granted`() {
        val client = shadowOf(hostWithChromeClient(false).webView!!).webChromeClient
        fun request(vararg resources: String) = object : PermissionRequest() {
            var granted: Array<String>? = null
            override fun getOrigin(): Uri = Uri.parse("https://bank.example")
            override fun getResources() = arrayOf(*resources)
            override fun grant(resources: Array<String>) { granted = resources }
            override fun deny() {}
        }
        val camera = request(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        val microphone = request(PermissionRequest.RESOURCE_AUDIO_CAPTURE, PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        client.onPermissionRequest(camera)
        client.onPermissionRequest(microphone)
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), camera.granted?.toList())
        assertNull(microphone.granted)
    }

    private companion object {
        const val CONTROLLER = "component-id-cells-web-controller"
    }
}
