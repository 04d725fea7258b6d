package start

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.welcome.binding.WelcomeBodyBinding
import app.welcome.viewpager.WelcomeViewModel
import com.rensatec.component.ui.welcome.header.WelcomeHeader
import com.rensatec.component.ui.welcome.pager.WelcomePageLayout
import com.rensatec.component.ui.welcome.pager.WelcomePager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import providers.CellsViewModelProviders
import viewmodel.WelcomeHeaderViewModel

/**
 * The welcome pages' native components: the header shows the user name, title and description
 * the page sets, and the pager builds the pages of the mode the page picks (with a copy of the
 * last and the first page around them, so that it loops), one indicator dot a page.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomePagerTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun text(value: String) = mapOf("text" to mapOf("type" to "text", "value" to value))

    @Test
    fun theHeaderShowsTheTextsThePageSets() {
        val header = WelcomeHeader(activity, null)
        activity.setContentView(header)
        CellsViewModelProviders.of(activity, WelcomeHeaderViewModel::class.java, header.id).update(
            mapOf("welcomeHeaderUsername" to text("Ana"), "welcomeHeaderDescription" to text("Your bank"))
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Ana", header.binding.userName.text.toString())
        assertEquals("Your bank", header.binding.description.text.toString())
    }

    @Test
    fun thePagerShowsThePagesOfTheModeThePagePicks() {
        val pager = WelcomePager(activity, null)
        activity.setContentView(pager)
        val pages = listOf("pay", "save", "borrow").map { mapOf("id" to it, "title" to text(it), "description" to text("about $it")) }
        CellsViewModelProviders.of(activity, WelcomeViewModel::class.java, pager.id).update(
            mapOf(
                "modes" to listOf(
                    mapOf("name" to "new", "pages" to listOf("save", "pay")),
                    mapOf("name" to "known", "pages" to listOf("borrow"))
                ),
                "pages" to pages,
                "mode" to "new"
            )
        )
        shadowOf(Looper.getMainLooper()).idle()

        val viewPager = pager.binding.viewPager
        assertEquals(4, viewPager.adapter.count)
        assertEquals(2, pager.binding.pageIndicator.numPages)
        val shown = (0 until viewPager.childCount).map { viewPager.getChildAt(it) as WelcomePageLayout }
            .first { it.pageIndex == viewPager.currentItem }
        assertEquals("save", WelcomeBodyBinding.bind(shown).headline.text.toString())
        with(pager.binding.pageIndicator) { assertEquals(listOf(true, false), (0 until childCount).map { getChildAt(it).isEnabled }) }
    }

    @Test
    fun aPageWhoseLottieConfigHasNoLoopCountShowsItsAnimation() {
        val pager = WelcomePager(activity, null)
        activity.setContentView(pager)
        val page = mapOf("id" to "pay", "title" to text("pay"), "description" to text("about pay"),
            "lottie" to "animations/spinner_white.json", "lottieConfig" to emptyMap<String, Any>())
        CellsViewModelProviders.of(activity, WelcomeViewModel::class.java, pager.id).update(
            mapOf("modes" to listOf(mapOf("name" to "new", "pages" to listOf("pay"))), "pages" to listOf(page), "mode" to "new")
        )
        shadowOf(Looper.getMainLooper()).idle()

        val shown = pager.binding.viewPager.getChildAt(0) as WelcomePageLayout
        assertEquals(View.VISIBLE, WelcomeBodyBinding.bind(shown).animation.visibility)
    }
}
