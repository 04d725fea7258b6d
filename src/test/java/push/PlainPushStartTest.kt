package push

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.rensatec.glomohybrid.App
import com.rensatec.push.firebase.FirebasePushService
import org.junit.After
import org.junit.Assert.assertEquals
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
import commands.AppPage

/**
 * From App's start, a plain Firebase push (no Marketing Cloud id) that reaches the manifest's
 * FirebasePushService is taken by the plain pushes' provider and becomes a notification, and the
 * Marketing Cloud push that follows still posts its own.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class PlainPushStartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPlainPushIsShownAndTheNextPushStillPosts() {
        AppPage() // App's start-up work builds its web host, on which the push plugin and its manager stand
        val service = Robolectric.buildService(FirebasePushService::class.java).create().get()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        fun titles() = notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }.sortedBy { it }

        service.onMessageReceived(RemoteMessage.Builder("4242@fcm.googleapis.com").setMessageId("plain-1")
            .setData(mapOf("gcm.n.e" to "1", "gcm.n.title" to "Plain", "gcm.n.body" to "A plain push")).build())
        idleUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals("A plain push", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TEXT))

        service.onMessageReceived(RemoteMessage.Builder("4242@fcm.googleapis.com").setMessageId("mc-2")
            .setData(mapOf("_m" to "mc-2", "title" to "Transfer", "alert" to "Ready")).build())
        idleUntil { notifications.allNotifications.size == 2 }
        assertEquals(listOf("Plain", "Transfer"), titles())
    }
}
