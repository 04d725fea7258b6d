package landing

import android.view.View
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import com.rensatec.glomohybrid.ui.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.AppStartTest
import org.robolectric.RobolectricTestRunner
import start.OwnProcess
import start.openByRoute
import start.postFromPage
import start.waitUntil

/**
 * The landing page's reactions on App's modules: the landing screen, opened by its route, shows the
 * snack bar that the page asks for on global_show_snackbar (with its message; a request without one shows
 * none and leaves the later ones showing), and the expired session's snack bar when the page reports
 * inactive-session. Its own fork, as App starts once a process.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class LandingPageSnackbarsTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun LandingActivity.shows(text: String) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun thePagesSnackBarAndTheExpiredSessionShowOnTheLanding() {
        val screen = openByRoute(app, "landing", LandingActivity::class.java)
        val landing = screen.get()

        postFromPage("global_show_snackbar", """{"duration":3000,"type":"error"}""")
        postFromPage("global_show_snackbar", """{"message":"Transfer sent","duration":3000,"type":"success"}""")
        waitUntil { landing.shows("Transfer sent") }
        assertTrue(landing.shows("Transfer sent"))

        postFromPage("inactive-session")
        val expired = landing.getString(R.string.half_modal_expired_session_message)
        waitUntil { landing.shows(expired) }
        assertTrue(landing.shows(expired))
        screen.pause().stop().destroy()
    }
}
