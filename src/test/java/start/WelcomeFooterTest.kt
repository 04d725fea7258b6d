package start

import action.ActionKey
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.welcome.WelcomeFooterConfig
import com.rensatec.component.ui.welcome.footer.WelcomeFooter
import component.ComponentContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The welcome footer, a native component of the welcome pages: the page sets each button's config
 * on the footer's view model (through WelcomeFooterBinder's observers), which shows, hides or
 * removes the button and styles it (StyleApplier), and a click reports the button's action with
 * its config to the component's listeners.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeFooterTest {

    @Test
    fun thePagesConfigShapesTheButtonsAndAClickReportsItsConfig() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val footer = WelcomeFooter(activity, null)
        activity.setContentView(footer)
        val actions = mutableListOf<Pair<String, Any?>>()
        footer.viewModel.listeners += object : ComponentContext.Listener {
            override fun <T> onAction(id: String, action: ActionKey<T>, data: T) {
                actions += action.id to data
            }
        }
        val top = mapOf(
            "text" to mapOf("type" to "text", "value" to "Sign in"),
            "text-color" to mapOf("type" to "hex", "value" to "#FF0000")
        )
        footer.viewModel.update(
            mapOf(
                "topButtonConfig" to top,
                "termsAndConditions" to mapOf("mode" to mapOf("value" to "hidden")),
                "bottomButtonConfig" to mapOf("mode" to mapOf("value" to "none"))
            )
        )
        shadowOf(Looper.getMainLooper()).idle()

        with(footer.binding) {
            assertEquals("Sign in", topButton.text.toString())
            assertEquals(Color.RED, topButton.currentTextColor)
            assertEquals(View.VISIBLE, topButton.visibility)
            assertEquals(View.INVISIBLE, termsText.visibility)
            assertEquals(View.GONE, bottomButton.visibility)
            topButton.performClick()
            termsText.performClick()
        }
        assertEquals(
            listOf(
                "top-button-click" to WelcomeFooterConfig(top),
                "terms-button-click" to WelcomeFooterConfig(mapOf("mode" to mapOf("value" to "hidden")))
            ),
            actions
        )
    }
}
