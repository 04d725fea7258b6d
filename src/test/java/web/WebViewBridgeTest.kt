package web

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import app.navigation.NavigationRequest
import app.web.convert.WebResponseConverter
import com.google.gson.JsonParser
import com.rensatec.cellscore.web.data.CellsMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.bridge.JsMessageBridge
import web.bridge.WebViewBridge
import webview.WebMessenger

/**
 * The Cells page and the app talk through the WebView: the page posts its messages to the
 * NativeBridge interface that WebViewBridge puts on the WebView, and the app's messages reach the
 * page as a window.postMessage script that WebMessenger sends through the same bridge.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewBridgeTest {

    private val webView = WebView(RuntimeEnvironment.getApplication())
    private val bridge = WebViewBridge<CellsMessage>(webView, WebResponseConverter(), false)

    private fun pageBridge() = shadowOf(webView).getJavascriptInterface("NativeBridge") as JsMessageBridge<*>

    private fun pageScriptMessage(): String {
        shadowOf(Looper.getMainLooper()).idle()
        val url = shadowOf(webView).lastLoadedUrl
        val json = url.substringAfter("window.postMessage('").substringBefore("','file:///android_asset/www/cellsNativePlugin')")
        return json.replace("\\'", "'").replace("\\\\", "\\")
    }

    @Test
    fun aPagesMessageReachesTheAppAndTheAppsMessageReachesThePage() {
        val received = bridge.bridge.sink.test()
        pageBridge().postMessage("""{"op":"push","payload":{"page":"accounts","params":{"id":"7"}}}""")
        val message = received.values().single()
        assertEquals("push", message.operation)
        assertEquals("accounts", message.route)
        assertEquals("7", message.params.getString("id"))

        WebMessenger(bridge).sendMessage("nav", NavigationRequest("accounts", mapOf("id" to "7"), null))
        assertEquals(
            JsonParser.parseString("""{"op":"nav","payload":{"page":"accounts","params":{"id":"7"}}}"""),
            JsonParser.parseString(pageScriptMessage())
        )
    }

    @Test
    fun quotesInTheAppsMessageStayInsideThePagesScriptString() {
        WebMessenger(bridge).sendMessage("nav", NavigationRequest("it's \"here\"", null, null))
        shadowOf(Looper.getMainLooper()).idle()
        // the script's own four quotes are the only ones left unescaped
        assertEquals(4, Regex("(?<!\\\\)'").findAll(shadowOf(webView).lastLoadedUrl).count())
        assertEquals("it's \"here\"", JsonParser.parseString(pageScriptMessage()).asJsonObject["payload"].asJsonObject["page"].asString)
    }

    @Test
    fun anEncodedValueInTheAppsMessageReachesThePageAsSent() {
        WebMessenger(bridge).sendMessage("nav", NavigationRequest("search", mapOf("q" to "a%20b"), null))
        shadowOf(Looper.getMainLooper()).idle()
        // the web view percent-decodes a javascript: URL before it runs the script
        assertTrue("\"q\":\"a%20b\"" in Uri.decode(shadowOf(webView).lastLoadedUrl))
    }

    @Test(expected = com.google.gson.JsonSyntaxException::class)
    fun aMalformedPageMessageFailsTheCallAndReachesNoOne() {
        val received = bridge.bridge.sink.test()
        try {
            pageBridge().postMessage("{op:")
        } finally {
            received.assertNoValues()
        }
    }
}
