package landing

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import app.settings.BackgroundColor
import app.settings.Label
import app.settings.ResourceRef
import app.settings.ViewSettings
import app.settings.Visibility
import app.ui.binding.applyText
import app.ui.binding.applyTextSpec
import app.ui.binding.applyViewStyle
import app.ui.binding.applyVisibility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The view binders that the login and landing views apply their server-given specs with. */
@RunWith(RobolectricTestRunner::class)
class ViewBindersTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun textComesFromTheResourceNameBeforeTheValueAndAnUnresolvedTextKeepsTheOld() {
        val view = TextView(context)
        view.applyTextSpec(Label(text = BackgroundColor("plain", ResourceRef(name = "app_name"))))
        assertEquals("GloMo", view.text.toString())

        view.applyText(BackgroundColor("plain"))
        assertEquals("plain", view.text.toString())
        view.applyText(BackgroundColor())
        assertEquals("plain", view.text.toString())
    }

    @Test
    fun theColourReferenceWinsOverTheColourAndVisibilityMapsToTheView() {
        val view = View(context)
        view.applyViewStyle(
            ViewSettings(
                backgroundColor = BackgroundColor("#112233"),
                backgroundColorState = ResourceRef(name = "remembered_user_avatar_top_color"),
                enable = false,
                visibility = Visibility.INVISIBLE
            )
        )
        assertEquals(0xFFC62828.toInt(), (view.background as ColorDrawable).color)
        assertFalse(view.isEnabled)
        assertEquals(View.INVISIBLE, view.visibility)

        view.applyVisibility(null)
        assertEquals(View.INVISIBLE, view.visibility)
        view.applyVisibility(Visibility.GONE)
        assertEquals(View.GONE, view.visibility)
    }
}
