package login2

import android.view.View
import android.view.ViewGroup
import app.forminput.SpinnerInputView
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import com.rensatec.glomohybrid.ui.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.AppStartTest
import org.robolectric.RobolectricTestRunner
import start.OwnProcess
import start.openByRoute
import start.postFromPage
import start.waitUntil

/**
 * The login page's reactions on App's modules: the login screen, opened by its route, shows the
 * password-changed snack bar when the page reports change_password_success, and the document
 * picker that the user opened goes when the page closes the session (app_on_session_close). Its own
 * fork, as App starts once a process.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class LoginPageSessionTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun LoginActivity.shows(text: String) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun thePasswordChangedSnackBarShowsAndTheSessionCloseDismissesTheDocumentPicker() {
        val controller = openByRoute(app, "login", LoginActivity::class.java)
        val screen = controller.get()

        postFromPage("change_password_success")
        val changed = screen.getString(R.string.half_modal_on_success_password_changed_message)
        waitUntil { screen.shows(changed) }
        assertTrue(screen.shows(changed))

        // The user opens the form's document picker.
        waitUntil { screen.loginView.all().any { it is SpinnerInputView } }
        (screen.loginView.all().first { it is SpinnerInputView } as SpinnerInputView).binding.value.button.performClick()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val picker = ShadowDialog.getLatestDialog()!!
        assertTrue(picker.isShowing)

        postFromPage("app_on_session_close")
        waitUntil { !picker.isShowing }
        assertFalse(picker.isShowing)
        controller.pause().stop().destroy()
    }
}
