package push

import android.app.NotificationManager
import app.channels.SharedFlows
import com.google.firebase.messaging.RemoteMessage
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import com.rensatec.glomohybrid.splash.presentation.view.SplashActivity
import com.rensatec.notifications.activity.NotificationActivity
import com.rensatec.push.firebase.FirebasePushService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppStartTest
import start.OwnProcess
import start.awaitAppStart

/**
 * From App's start, a Marketing Cloud push with a link posts its notification; its tap opens the
 * notification screen, which sends the link on the deep-link flow (which the app's screens follow to
 * the screen it names) and goes on: the app not running, it opens the launcher, told that the app
 * comes from a deep link; the app running, it just closes.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class TappedPushStartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theTapOpensTheLinkTheAppRunningAndNot() = runBlocking {
        // App's start-up work builds its web host, on which the push plugin and its manager stand; the root service is bound.
        awaitAppStart(RuntimeEnvironment.getApplication())
        Robolectric.buildService(FirebasePushService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("4242@fcm.googleapis.com").setMessageId("mc-1").setData(
                mapOf(
                    "_m" to "mc-1", "title" to "Transfer", "alert" to "Ready",
                    "redirectTo" to """{"app":"transfers","subtype":"deeplink","payload":{"destination":"history","params":{"id":"7"}}}""",
                ),
            ).build(),
        )
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        idleUntil { notifications.allNotifications.isNotEmpty() }
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        // The redirect's params travel as Base64 of their JSON ({"id":"7"}).
        val link = DeepLinkModel("transfers", "history", listOf("extra=eyJpZCI6IjcifQ=="))

        for (running in listOf(false, true)) {
            val dispatched = async(start = CoroutineStart.UNDISPATCHED) { SharedFlows.deepLinkFlow.first { it == link } }
            val screen = Robolectric.buildActivity(NotificationActivity::class.java, tap).create()
            shadowOf(screen.get()).setIsTaskRoot(!running)
            screen.start().resume()
            idleUntil { screen.get().isFinishing }
            withTimeout(5000) { dispatched.await() }
            val opened = shadowOf(screen.get()).nextStartedActivity
            if (running) {
                assertNull(opened)
            } else {
                assertEquals(SplashActivity::class.java.name, opened.component?.className)
                assertTrue(opened.getBooleanExtra("comesFromDeeplink", false))
                // The splash, told so, sends the user to the landing, which takes the link from the flow.
                val splash = Robolectric.buildActivity(SplashActivity::class.java, opened).setup().get()
                idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
                assertEquals(LandingActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
            }
        }
    }
}
