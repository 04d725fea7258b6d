package push

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.activity.PluginComponents
import app.di5.StatusImagesDefinition
import app.provider.Provider
import com.rensatec.showinfo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The show-info plugin as AppBootstrap makes it (StatusImagesDefinition, with the status icons): the
 * page's "snackbar" command shows its message over the current screen with the icon of its type;
 * a message the checks refuse is answered as malformed.
 */
@RunWith(RobolectricTestRunner::class)
class ShowInfoPluginTest {

    @Test
    fun snackbarCommandShowsTheMessageWithItsStatusIcon() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = PageHarness(StatusImagesDefinition(), PluginComponents().apply {
            application = RuntimeEnvironment.getApplication()
            activityProvider = object : Provider<Activity> {
                override fun isPresent() = true

                override fun get() = activity
            }
        })

        val answer = page.post("ShowInfoPlugin", "snackbar", """{"id":7,"message":"Transfer sent","duration":3000,"type":"success"}""", "s1")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("""{"status":0}""", answer)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val message = content.findViewsWithText("Transfer sent").single { it.id == R.id.snackbar_message }
        val bar = generateSequence<View>(message) { it.parent as? View }.first { it.id == 7 }
        assertNotNull(bar.findViewById<ImageView>(R.id.snackbar_icon)!!.drawable)
        assertEquals(
            """{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""",
            page.post("ShowInfoPlugin", "snackbar", """{"id":8,"message":"No duration"}""", "s2"),
        )
    }

    private fun ViewGroup.findViewsWithText(text: String): List<TextView> =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.filterIsInstance<TextView>()
}
