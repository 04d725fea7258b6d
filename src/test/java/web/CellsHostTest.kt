package web

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.channel.Channel2
import app.channel.ChannelManager
import channel.ChannelKey
import com.rensatec.cellscore.web.data.component.ChannelMessage
import app.options2.Options
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.cellscore.web.data.CellsPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.MessageRouter
import router.NativeContainer
import router.RouteTable
import web.pages.PageRepository

/**
 * The pages that the Cells host serves and the navigation of its router: a page read by tag from
 * the app's assets is dispatched as the router's page message, which opens its route's activity.
 */
@RunWith(RobolectricTestRunner::class)
class CellsHostTest {

    class LandingScreen : Activity()
    class WebScreen : Activity()

    private val options = Options().apply {
        name = ""
        headers = mapOf("@global/api/host" to "prod")
    }

    @Test
    fun `a page served by tag navigates to its route's activity`() {
        val app = appWithAssets(
            mapOf(
                "routes/common/global.json" to """{"api":{"host":{"prod":"https://bank.example"}}}""",
                "routes/landing.json" to """{"op":"push","payload":{"page":"/landing","components":[
                    {"zone":"app","tagName":"component-dm-session","type":"logic",
                     "properties":{"host":"@global/api/host"},
                     "connections":{"out":{"logout":{"bind":"on-logout","nativeLink":{"page":"login"}}}}}]}}"""
            )
        )
        val pages = PageRepository(app, options)
        val page = pages.getPage("landing")

        val component = page.components.single()
        assertEquals("https://bank.example", component.properties["host"])
        assertEquals("login", component.channels.single().nativeLink)

        val router = MessageRouter(
            ChannelManager(),
            RouteTable(hashMapOf("/landing" to NativeContainer(LandingScreen::class.java))),
            pages
        )
        val current = Robolectric.buildActivity(Activity::class.java).setup().get()
        router.dispatch(current, CellsMessage.of(page.operation, page.route, Bundle().apply { putString("from", "login") }))

        val started = shadowOf(current).nextStartedActivity
        assertEquals(LandingScreen::class.java.name, started.component?.className)
        assertEquals("login", started.getStringExtra("from"))
    }

    @Test
    fun `a tag without a page serves the empty page and an unknown route opens the web view route`() {
        val pages = PageRepository(appWithAssets(emptyMap()), options)
        assertSame(CellsPage.EMPTY, pages.getPage("missing"))

        val router = MessageRouter(
            ChannelManager(),
            RouteTable(hashMapOf("/webview" to NativeContainer(WebScreen::class.java))),
            pages
        )
        val current = Robolectric.buildActivity(Activity::class.java).setup().get()
        router.dispatch(current, CellsMessage.of("push", "/nowhere", Bundle()))

        assertEquals(WebScreen::class.java.name, shadowOf(current).nextStartedActivity.component?.className)
    }

    @Test
    fun `the router's channel messages reach their channels and a reset cleans them`() {
        val channels = ChannelManager()
        val loggedIn = ChannelKey<Any>("logged-in")
        channels.channels[loggedIn.name] = loggedIn
        val received = ArrayList<Channel2<*>>()
        loggedIn.stream.subscribe { received.add(it) }
        val router = MessageRouter(channels, RouteTable(hashMapOf()), PageRepository(appWithAssets(emptyMap()), options))
        val current = Robolectric.buildActivity(Activity::class.java).setup().get()

        val user = Bundle().apply { putString("user", "ana") }
        val later = Bundle().apply { putString("step", "2") }
        router.dispatch(current, CellsMessage.withMessages("channels", arrayListOf(
            ChannelMessage.create(user, "logged-in"),
            ChannelMessage.create(later, "not-created-yet")
        )))

        assertEquals("logged-in", received.single().channelName)
        assertSame(user, loggedIn.value)
        assertSame(later, channels.pendingValues["not-created-yet"])

        router.dispatch(current, CellsMessage.withMessages("reset-channels", arrayListOf()))
        assertNull(loggedIn.value)
        assertEquals(emptyMap<String, Any?>(), channels.pendingValues)
    }
}
