package web

import androidx.activity.ComponentActivity
import android.os.Bundle
import app.callback.LifecyclePage
import app.callback.ReactionRegistry
import app.cells.host.CellsHost
import app.channel.reaction.FinishActivityReaction
import app.web.WebBridge
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.cellscore.web.data.component.ChannelMessage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A page reaction of the Cells host's registry, added through the reaction builder as
 * app.channel.reaction.ChannelLauncher adds its finish reaction (on the page's tag, no delay),
 * gets a page's message on its channel: the page's activity finishes.
 */
@RunWith(RobolectricTestRunner::class)
class PageReactionBuilderTest {

    @Test
    fun `a page's channel message reaches the reaction built on its channel`() {
        val page = object : LifecyclePage() {
            override fun initComponents() {
                wrapChannel(WebBridge.onWebReadyChannel).withTag(pageId).withDelay(0).doReaction(FinishActivityReaction<Any, Any>())
            }
        }
        val host = CellsHost(CellsHost.Builder().apply {
            application = RuntimeEnvironment.getApplication()
            enabled = false
            pageRegistry = ReactionRegistry().apply { addReaction("web-ready") { page } }
        })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        host.createPage(activity, "web-ready")
        assertFalse(activity.isFinishing)

        host.dispatcher.dispatch(
            activity,
            CellsMessage.withMessages("channels", arrayListOf(ChannelMessage.create(Bundle(), WebBridge.onWebReadyChannel.name)))
        )
        assertTrue(activity.isFinishing)
    }
}
