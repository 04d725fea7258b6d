package ixlenia

import action.ActionKey
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.callback.ReactionRegistry
import app.cells.host.CellsHost
import app.web.reactions.ActivateSessionReaction
import core.BaseController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.menu.SlideMenuViewModel

/**
 * A screen controller (core.BaseController) is the page that the Cells host makes from its page
 * factory for the screen's activity: its setup adds its components and reactions, and a
 * component's action runs the reaction (a channel.reaction.ReactionHandler, the page builder's
 * reaction) on its target: the session reaction opens the slide menu.
 */
@RunWith(RobolectricTestRunner::class)
class WebScreenReactionsTest {

    class SessionPage(private val menu: SlideMenuViewModel) : BaseController() {
        override fun setup() {
            super.setup()
            setState(menu, "slide-menu")
            from("web-session").apply {
                onEvent(ActionKey<Void?>("session-active"))
                target = "slide-menu"
                doAction(ActivateSessionReaction())
            }
        }
    }

    @Test
    fun `a component's action on the controller's page opens the slide menu through the session reaction`() {
        val menu = SlideMenuViewModel(RuntimeEnvironment.getApplication())
        val host = CellsHost(CellsHost.Builder().apply {
            application = RuntimeEnvironment.getApplication()
            enabled = false
            pageRegistry = ReactionRegistry().apply { addReaction("ixlenia") { SessionPage(menu) } }
        })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val page = host.createPage(activity, "ixlenia") as SessionPage
        assertSame(activity, page.mActivity)
        assertNull(menu.toggle.value)

        page.publish("web-session", "session-active", Bundle())
        assertEquals(true, menu.toggle.value)
    }
}
