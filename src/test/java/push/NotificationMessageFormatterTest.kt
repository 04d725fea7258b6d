package push

import android.app.Notification
import app.notification2.NotificationBuilder
import app.notifications.di.NotificationsModule
import com.rensatec.notifications.NotificationMessageFormatter
import com.rensatec.notifications.activity.NotificationActivity
import com.rensatec.push.model.NotificationChannel
import com.rensatec.push.model.NotificationImportance
import com.rensatec.push.model.NotificationOptions
import com.rensatec.push.model.Push
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An incoming push's text: the formatter that the push notification builder (app.notification.
 * NotificationBuilder, bound by NotificationsModule under the notification-builder contract) asks
 * for the text of a push whose data carries no ready content. A refused operation's push fills the app's template with its body
 * arguments; any other click action has no template.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationMessageFormatterTest {
    private val formatter = NotificationMessageFormatter(RuntimeEnvironment.getApplication())

    @Test
    fun refusedOperationPushFillsTheTemplateWithItsBodyArguments() {
        val push = mapOf("click_action" to "00050", "body_loc_args" to "[\"120.00 EUR\",\"Shop\"]")
        assertEquals("Operation refused: 120.00 EUR, Shop", formatter.formatMessage(push))
    }

    @Test
    fun otherOrMissingClickActionsHaveNoText() {
        assertNull(formatter.formatMessage(mapOf("click_action" to "00010", "body_loc_args" to "[\"a\"]")))
        assertNull(formatter.formatMessage(mapOf("body_loc_args" to "[\"a\"]")))
    }

    @Test
    fun notificationsModuleBuildsAPushWithTheTemplateTextThatOpensTheNotificationScreen() {
        val app = RuntimeEnvironment.getApplication()
        val koin = koinApplication {
            androidContext(app)
            modules(NotificationsModule.notificationsModule)
        }.koin
        val push = Push(
            notification = NotificationOptions.Builder().apply { title = "Operation refused" }.build(),
            data = mapOf("click_action" to "00050", "body_loc_args" to "[\"120.00 EUR\",\"Shop\"]"),
        )
        val notification = koin.get<NotificationBuilder>()
            .buildNotification(android.R.drawable.ic_dialog_info, app, NotificationChannel("push", "Push", NotificationImportance.HIGH), push)
            .build()
        assertEquals("Operation refused: 120.00 EUR, Shop", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(NotificationActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }
}
