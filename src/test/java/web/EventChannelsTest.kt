package web

import android.app.Activity
import android.os.Bundle
import app.channel.ChannelManager
import app.channels.EventChannels
import app.channels.SnackbarChannels
import app.message.info.MessageType
import app.snackbar.SnackbarSpec
import app.options2.Options
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.cellscore.web.data.component.ChannelMessage
import com.rensatec.component.dm.headers.interceptor.AccessToken
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import router.MessageRouter
import router.RouteTable
import web.pages.PageRepository

/**
 * The app's event channels as the Cells router fills them: a page's channel message is decoded by
 * the channel's own strategy before its subscribers get it.
 */
@RunWith(RobolectricTestRunner::class)
class EventChannelsTest {

    private val channels = ChannelManager()
    private val router = MessageRouter(
        channels, RouteTable(hashMapOf()), PageRepository(RuntimeEnvironment.getApplication(), Options().apply { name = "" })
    )

    private fun pagePosts(channel: String, values: Bundle) {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        router.dispatch(page, CellsMessage.withMessages("channels", arrayListOf(ChannelMessage.create(values, channel))))
    }

    @Test
    fun `a page's token, points and menu swipe reach their channels decoded`() {
        listOf(EventChannels.authToken, EventChannels.userLifePoints, EventChannels.enableMenuSwipe)
            .forEach { channels.channels[it.value.name] = it.value }
        val received = ArrayList<Any?>()
        EventChannels.userLifePoints.value.stream.subscribe { received.add(it.payload) }

        pagePosts("global-auth-token", Bundle().apply { putString("token", "t0k"); putString("type", "Bearer") })
        pagePosts("user_life_points", Bundle().apply { putDouble("points", 2.9) })
        pagePosts("global_enable_menu_swipe", Bundle().apply { putBoolean("value", true) })

        assertEquals(AccessToken("t0k", "Bearer", null, "GLOMO"), EventChannels.authToken.value.value)
        assertEquals(listOf<Any?>(2), received)
        assertEquals(true, EventChannels.enableMenuSwipe.value.value)
    }

    @Test
    fun `the token goes back to the page as the channel's decoder reads it`() {
        val channel = EventChannels.authToken.value
        val token = AccessToken("t0k", "Bearer", null, "GLOMO")
        @Suppress("UNCHECKED_CAST")
        val sent = channel.transformer.transform(token) as Map<String, String?>

        assertEquals(token, channel.parser.parse(Bundle().apply { sent.forEach { (k, v) -> putString(k, v) } }))
    }

    @Test
    fun `a page's snack bar request is read with its message, duration and kind, info by default`() {
        val channel = SnackbarChannels.snackbarChannel.value
        channels.channels[channel.name] = channel
        pagePosts("global_show_snackbar", Bundle().apply {
            putString("message", "Saved"); putDouble("duration", 3000.0); putString("type", "success")
        })
        val shown = channel.value as SnackbarSpec
        val plain = channel.parser.parse(Bundle().apply { putString("message", "Hi") }) as SnackbarSpec

        assertEquals(listOf("Saved", 3000, MessageType.SUCCESS), listOf(shown.message, shown.duration, shown.type))
        assertEquals(MessageType.INFO, plain.type)
    }
}
