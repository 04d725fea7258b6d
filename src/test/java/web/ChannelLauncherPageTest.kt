package web

import androidx.activity.ComponentActivity
import app.analytics2.AdobeAnalyticsComponent
import app.callback.ReactionRegistry
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.channel.reaction.ChannelLauncher
import app.web.WebBridge
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shortcut.ShortcutState

/**
 * A page of the Cells host's registry on the pages' base, app.channel.reaction.ChannelLauncher:
 * made for its activity, it holds the Adobe analytics component (observing the activity), and
 * once the web bridge reports the web page ready (its web-ready channel) the launcher shortcut's
 * flag is set.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelLauncherPageTest {

    @Test
    fun `a launcher page sets the shortcut flag once the web page is ready`() {
        val shortcut = object : ShortcutState {
            override var value = false
        }
        CacheRegistry.register(shortcut, "shortcut-component-launcher")
        val host = CellsHost(CellsHost.Builder().apply {
            application = RuntimeEnvironment.getApplication()
            pageRegistry = ReactionRegistry().apply { addReaction("launcher") { object : ChannelLauncher() {} } }
        })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.createPage(activity, "launcher")
        assertTrue(CacheRegistry.get<Any>(activity.hashCode(), "component-analytics-adobe-catalyst") is AdobeAnalyticsComponent)
        assertFalse(shortcut.value)

        host.webController!!.firePageLoadEvent(WebBridge.onWebReadyChannel, "launcher")
        assertTrue(shortcut.value)
    }
}
