package push

import com.rensatec.notifications.NotificationMessageFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * An incoming push's text: the formatter that the push notification builder (app.notification.
 * NotificationBuilder, still left out with NotificationActivity) asks for the text of a push whose
 * data carries no ready content. A refused operation's push fills the app's template with its body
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
}
