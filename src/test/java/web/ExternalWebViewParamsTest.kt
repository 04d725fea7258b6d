package web

import app.channels.ExternalWebViewChannels
import app.channels.ExternalWebViewChannels.WebViewParams.WebViewParamsFactory
import app.web.convert.WebResponseConverter
import com.rensatec.cellscore.web.data.CellsMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A page asks for the in-app browser on the open_external_webview channel; the web view screen
 * reads its request from the values the bridge's converter made of the page's message.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalWebViewParamsTest {

    private fun pageAsks(payload: String) = (WebResponseConverter().parse(
        """{"op":"channel","payloadChannel":[{"channelName":"open_external_webview","channelPayload":$payload}]}"""
    ) as CellsMessage).channelMessage.single().also {
        assertEquals(ExternalWebViewChannels.openExternalWebviewChannel.name, it.channelName)
    }.values

    @Test
    fun aPagesBrowserRequestBecomesTheWebViewsParams() {
        val params = WebViewParamsFactory.fromBundle(pageAsks(
            """{"title":"Help","url":"https://help.example","method":"POST","params":{"a":"1","b":"x y"},
               "headers":{"X-Id":"7"},"closeUrls":null,"hideToolbar":true}"""
        ))
        assertEquals("POST", params.method)
        assertEquals("https://help.example", params.url)
        assertEquals("a=1&b=x y", String(params.params!!))
        assertEquals(mapOf("X-Id" to "7"), params.headers)
        assertEquals(true, params.hideToolbar)
    }

    @Test
    fun aBareRequestOpensAnEmptyGetPageWithMediaPlaybackRequired() {
        val params = WebViewParamsFactory.fromBundle(pageAsks("{}"))
        assertEquals("GET", params.method)
        assertEquals("", params.url)
        assertNull(params.params)
        assertNull(params.headers)
        assertEquals(true, params.mediaPlaybackRequired)
    }
}
