package push

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import app.activity.PluginComponents
import app.di5.PushManagerDefinition
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.push.salesforce.SalesforcePushProvider
import com.google.firebase.messaging.RemoteMessage
import com.rensatec.plugin.kit.messenger.PostMessage
import com.rensatec.push.firebase.FirebasePushService
import com.rensatec.push.model.NotificationChannel
import com.rensatec.push.model.NotificationImportance
import com.rensatec.push.salesforce.model.SalesforceConfig
import com.salesforce.marketingcloud.MarketingCloudConfig
import messaging.PluginSenderBinding
import notifications.provider.KoinHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.firebase.impl.FirebasePushHandler
import push.firebase.impl.FirebasePushSource
import push.manager.PushManager
import push.manager.PushManagerBuilder
import sfmc.bridge.PushModuleRequester
import web.PageHarness

/**
 * The push jobs as the app joins them: the page's PushPlugin commands go through the web bridge,
 * Firebase messages and tokens come in through FirebasePushService's manifest entry, and the push
 * manager hands them to the Marketing Cloud provider (a stand-in SDK here). The plugin is built as
 * AppBootstrap registers it (PushManagerDefinition on the KoinHolder's manager); the manager that
 * AppBootstrap itself builds is PushStartTest's.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pageActions = ArrayList<String>()
    private lateinit var page: PageHarness

    @Before
    fun setUp() {
        FirebaseTestApp.holdToken(app, "fcm-token-1")
        val salesforce = SalesforcePushProvider(
            app,
            SalesforceConfig("app-id", "access-token", "https://mc.localhost/", "mid", iconId = android.R.drawable.ic_dialog_info),
            MarketingCloudConfig.builder(),
        ) {}
        val builder = PushManagerBuilder(FirebasePushHandler(), NotificationChannel("push", "Push", NotificationImportance.HIGH))
        builder.addHandler(salesforce)
        builder.sources.add(FirebasePushSource)
        val pushManager = PushManager(app, builder)
        // What the plugin posts to the page on its own (a received push) is kept apart from the answers.
        val posts = object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) {
                pageActions.add(pluginResult.toString())
            }

            override fun send(callbackId: String, message: PluginMessage) = Unit
        }
        // As AppBootstrap joins it: the manager is kept on Koin's KoinHolder, and the "PushPlugin"
        // registration builds the plugin from it through PushManagerDefinition.
        val koin = koinApplication { modules(module { single { KoinHolder() } }) }.koin
        koin.get<KoinHolder>().pushManager = pushManager
        val plugin = PushManagerDefinition(object : KoinComponent {
            override fun getKoin() = koin
        })()
        page = PageHarness(plugin, PluginComponents().apply {
            application = app
            sender = PluginSenderBinding(posts, plugin.getName(), "page")
        })
    }

    private fun awaitUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun post(action: String, params: String, callbackId: String): String {
        page.post("PushPlugin", action, params, callbackId)
        awaitUntil { page.answers.containsKey(callbackId) }
        return page.answers.getValue(callbackId)
    }

    private fun firebaseService() = Robolectric.buildService(FirebasePushService::class.java).create().get()

    private fun receive(messageId: String, title: String, alert: String) = firebaseService().onMessageReceived(
        RemoteMessage.Builder("4242@fcm.googleapis.com").setMessageId("fcm-$messageId")
            .setData(mapOf("_m" to messageId, "title" to title, "alert" to alert)).build(),
    )

    private fun marketingCloudToken(): String? {
        var token: String? = null
        PushModuleRequester.requestPushModule<Unit> { token = it.pushMessageManager.pushToken }
        return token
    }

    @Test
    fun registersForPushAndGetsToken() {
        assertEquals("""{"status":0,"payload":{"registrationId":"fcm-token-1"}}""", post("getregistrationtoken", "null", "t1"))
        awaitUntil { marketingCloudToken() == "fcm-token-1" }

        firebaseService().onNewToken("fcm-token-2")
        awaitUntil { marketingCloudToken() == "fcm-token-2" }
        assertEquals("""{"status":0,"payload":true}""", post("register", """{"serviceId":"salesforce"}""", "t2"))
    }

    @Test
    fun incomingMessageBecomesNotificationThatOpensTheApp() {
        receive("msg-1", "Transfer received", "You got 20 EUR")

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        awaitUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Transfer received", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("You got 20 EUR", notification.extras.getString(Notification.EXTRA_TEXT))
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.rensatec.glomohybrid.splash.presentation.view.SplashActivity", opens.component?.className)
        awaitUntil { pageActions.isNotEmpty() }
        assertTrue(pageActions.single(), pageActions.single().contains("onNotification"))
    }

    @Test
    fun inboxCommandsListAndChangeMessages() {
        val service = """{"serviceId":"salesforce"}"""
        fun message(id: String) = """{"serviceId":"salesforce","messageId":"$id"}"""
        post("removeallmessages", service, "i0")
        receive("msg-a", "Card blocked", "Your card was blocked")
        receive("msg-b", "Loan offer", "A loan for you")

        post("setmessageread", message("msg-a"), "i1")
        post("addfavorite", message("msg-b"), "i2")
        val listed = post("getmessages", service, "i3")
        assertTrue(listed, listed.contains(""""id":"msg-a","read":true,"favorite":false"""))
        assertTrue(listed, listed.contains(""""id":"msg-b","read":false,"favorite":true"""))
        assertEquals("""{"status":0,"payload":1}""", post("getunreadmessagescount", service, "i4"))

        post("removemessage", message("msg-a"), "i5")
        assertEquals("""{"status":0,"payload":1}""", post("getallmessagescount", service, "i6"))
        assertEquals(
            """{"status":1,"payload":{"code":10,"message":"Handler Not Found"}}""",
            post("getallmessagescount", """{"serviceId":"nosuch"}""", "i7"),
        )
    }
}
