package data

import android.net.ConnectivityManager
import android.os.Looper
import app.activity.PluginComponents
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import com.rensatec.networkplugin.command.response.ConnectionStatusAction
import com.rensatec.plugin.kit.messenger.PostMessage
import messaging.PluginSenderBinding
import network.connection.ConnectionStatus
import network.okhttp.OkHttpNetworkWorker
import networking.NetworkPlugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import web.PageHarness

/**
 * A page subscribes to the connection's status through the "Http" plugin's connectionstatus
 * command: when the device's network goes away, the app's client reports it and the page gets it
 * as an onConnectionChange event through the plugin's sender.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConnectionStatusCommandTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aSubscribedPageHearsTheConnectionGoOffline() {
        val events = mutableListOf<PostMessage>()
        val pageEvents = object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) {
                events += pluginResult
            }

            override fun send(callbackId: String, message: PluginMessage) = Unit
        }
        val components = PluginComponents().apply { application = app; sender = PluginSenderBinding(pageEvents, "Http", "index") }
        val page = PageHarness(NetworkPlugin(OkHttpNetworkWorker(app)), components)

        assertEquals("""{"status":0}""", page.post("Http", "connectionstatus", """{"delay":0}""", "c1"))
        shadowOf(Looper.getMainLooper()).idle()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idle()

        val event = events.single()
        assertEquals("onConnectionChange", event.action)
        assertEquals(ConnectionStatus.OFFLINE, (event.payload as ConnectionStatusAction).event.status)
    }
}
