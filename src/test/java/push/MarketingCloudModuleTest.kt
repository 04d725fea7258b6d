package push

import android.os.Looper
import app.di6.CoreModule
import app.push.salesforce.SalesforcePushProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.notifications.activity.NotificationActivity
import com.rensatec.push.firebase.FirebasePushService
import com.rensatec.push.model.NotificationChannel
import com.rensatec.push.model.NotificationImportance
import notifications.provider.DispatcherModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.firebase.impl.FirebasePushHandler
import push.firebase.impl.FirebasePushSource
import push.manager.PushManager
import push.manager.PushManagerBuilder

/**
 * The Marketing Cloud provider as the app's start gets it: AppBootstrap loads CoreModule (the
 * provider's settings) and DispatcherModule, and hands the SalesforcePushProvider it resolves to the
 * push manager; a Marketing Cloud push from Firebase then becomes a notification that opens the
 * notification screen on the push's deep link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MarketingCloudModuleTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Firebase keeps its apps and its token store across tests: the ones made here, on this test's
     * context, go (FirebaseMessaging's own reset for tests).
     */
    @After
    fun forgetFirebase() {
        FirebaseApp.getApps(app).forEach { it.delete() }
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
    }

    @Test
    fun marketingCloudPushOpensTheNotificationScreenOnItsDeepLink() {
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:4242:android:0f0f").setProjectId("bank")
                    .setApiKey("AIzaTestKey").setGcmSenderId("4242").build(),
            )
        }
        val koin = koinApplication {
            androidContext(app)
            modules(CoreModule.coreModule, DispatcherModule.module)
        }.koin
        val builder = PushManagerBuilder(FirebasePushHandler(), NotificationChannel("push", "Push", NotificationImportance.HIGH))
        koin.getOrNull<SalesforcePushProvider>()?.let { builder.addHandler(it) }
        builder.sources.add(FirebasePushSource)
        PushManager(app, builder)

        Robolectric.buildService(FirebasePushService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("4242@fcm.googleapis.com").setMessageId("fcm-mc-1").setData(
                mapOf("_m" to "mc-1", "title" to "Statement", "alert" to "Ready", "universal_key" to "statements=monthly&month=5"),
            ).build(),
        )

        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (notifications.allNotifications.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }
        val opens = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(NotificationActivity::class.java.name, opens.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(DeepLinkModel("statements", "monthly", listOf("month=5")), opens.getParcelableExtra<DeepLinkModel>("universal_key"))
    }
}
