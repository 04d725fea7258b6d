package push

import android.app.NotificationManager
import android.os.Looper
import app.action2.KoinServiceHolder
import app.channels.SharedFlows
import app.deeplink.DeeplinkDispatch
import app.deeplink.DeeplinkDispatcher
import app.di5.ConfigSource
import app.di5.DefaultStoreFactory
import app.di5.SecurityFactory
import app.di6.AppModule
import app.di6.IndexedItemFactory
import com.google.firebase.messaging.RemoteMessage
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.notifications.activity.NotificationActivity
import com.rensatec.push.firebase.FirebasePushService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sfmc.bridge.PushModuleRequester

/**
 * The push jobs from the app's start: App's configs (AppModules' ConfigSource, AppBootstrap) load
 * the notification and Marketing Cloud modules and build the push manager, whose Marketing Cloud
 * provider registers the device's Firebase token at once; a push that then reaches the manifest's
 * FirebasePushService becomes a notification whose tap opens the notification screen, which sends
 * the deep link that the push's redirect names to the app's screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun awaitUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun marketingCloudToken(): String? {
        var token: String? = null
        PushModuleRequester.requestPushModule<Unit> { token = it.pushMessageManager.pushToken }
        return token
    }

    @Test
    fun startRegistersTheTokenAndAPushOpensTheLinkItNames() = runBlocking {
        FirebaseTestApp.holdToken(app, "fcm-start")
        // What AppModules binds and AppBootstrap asks for: di6 AppModule's push handler and source,
        // the screens' service holder and deep-link dispatcher, and the ConfigSource itself.
        startKoin {
            androidContext(app)
            modules(AppModule.appModule, module {
                single<ConfigSource>(definition = DefaultStoreFactory)
                factory<KoinServiceHolder>(definition = IndexedItemFactory)
                factory<DeeplinkDispatcher>(definition = SecurityFactory.INSTANCE) bind DeeplinkDispatch::class
            })
        }
        GlobalContext.get().get<ConfigSource>()
        awaitUntil { marketingCloudToken() == "fcm-start" }

        Robolectric.buildService(FirebasePushService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("4242@fcm.googleapis.com").setMessageId("fcm-mc-1").setData(
                mapOf(
                    "_m" to "mc-1", "title" to "Transfer", "alert" to "Ready",
                    "redirectTo" to """{"app":"transfers","subtype":"deeplink","payload":{"destination":"history","params":{"id":"7"}}}""",
                ),
            ).build(),
        )
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        awaitUntil { notifications.allNotifications.isNotEmpty() }
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(NotificationActivity::class.java.name, tap.component?.className)

        // The redirect's params travel as Base64 of their JSON ({"id":"7"}).
        val link = DeepLinkModel("transfers", "history", listOf("extra=eyJpZCI6IjcifQ=="))
        val dispatched = async(start = CoroutineStart.UNDISPATCHED) { SharedFlows.firstReplayFlow.first { it == link } }
        Robolectric.buildActivity(NotificationActivity::class.java, tap).setup()
        shadowOf(Looper.getMainLooper()).idle()
        withTimeout(5000) { dispatched.await() }
        Unit
    }
}
