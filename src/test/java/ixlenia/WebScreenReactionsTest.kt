package ixlenia

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.callback.LifecyclePage
import app.callback.ReactionRegistry
import app.cells.host.CellsHost
import app.web.WebBridge
import app.web.reactions.ActivateSessionReaction
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.cellscore.web.data.component.ChannelMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.menu.SlideMenuViewModel

/**
 * The web screen's reactions are the page builder's reactions (channel.reaction.ReactionHandler):
 * a message on a page's channel runs the session reaction on the page's slide menu, which opens.
 */
@RunWith(RobolectricTestRunner::class)
class WebScreenReactionsTest {

    @Test
    fun `a page's channel message opens the slide menu through the session reaction`() {
        val menu = SlideMenuViewModel(RuntimeEnvironment.getApplication())
        val page = object : LifecyclePage() {
            override fun initComponents() {
                addComponentById(menu, "slide-menu")
                wrapChannel(WebBridge.onWebReadyChannel).withTag("slide-menu").doReaction(ActivateSessionReaction())
            }
        }
        val host = CellsHost(CellsHost.Builder().apply {
            application = RuntimeEnvironment.getApplication()
            enabled = false
            pageRegistry = ReactionRegistry().apply { addReaction("web-session") { page } }
        })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.createPage(activity, "web-session")

        host.dispatcher.dispatch(
            activity,
            CellsMessage.withMessages("channels", arrayListOf(ChannelMessage.create(Bundle(), WebBridge.onWebReadyChannel.name)))
        )
        assertEquals(true, menu.toggle.value)
    }
}
