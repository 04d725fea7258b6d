package login

import app.session.SessionState
import com.rensatec.glomoconfig.R
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import garromex.DefaultSelveNexView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppStartTest
import start.OwnProcess
import start.TestKeyStore

/**
 * A remembered user from App's start (AppLogin's route through the landing) types a wrong password:
 * the sign-in service refuses it, the login screen shows the half modal that the view model names
 * (invalid-password-half-modal) and opens no web screen. Closing it, they type the right one: they are
 * signed in and, once the page's app starts, the web screen opens.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class WrongPasswordLoginTest {
    private val login = AppLogin()

    @After
    fun tearDown() {
        login.stop()
        stopKoin()
    }

    @Test
    fun aWrongPasswordShowsTheInvalidPasswordModalThenTheRightOneOpensTheWebScreen() {
        login.awaitStart()
        val screen = login.rememberedUserOpensTheLogin()
        login.typePassword(screen, "wrong-pass")

        login.waitFor { screen.supportFragmentManager.fragments.any { it is DefaultSelveNexView } }
        assertTrue(login.requests.toString(), "sign-in 12345678 wrong-pass" in login.requests)
        val modal = screen.supportFragmentManager.fragments.filterIsInstance<DefaultSelveNexView>().single()
        assertEquals(screen.getString(R.string.half_modal_invalid_user_password_error_title), modal.binding.title.text.toString())
        login.waitFor(2_000) { shadowOf(screen).peekNextStartedActivity() != null }
        assertNull(shadowOf(screen).peekNextStartedActivity())

        modal.binding.iconActionClose.performClick()
        login.waitFor { screen.supportFragmentManager.fragments.none { it is DefaultSelveNexView } }
        login.typePassword(screen, "secret-pass")
        val session = GlobalContext.get().get<SessionState>()
        login.waitFor(20_000) { session.customer != null }
        assertTrue(login.requests.toString(), "sign-in 12345678 secret-pass" in login.requests)
        login.pageStarts()
        assertEquals(IxleNiaActivity::class.java.name, login.nextScreen(screen))
    }

    companion object {
        @BeforeClass @JvmStatic
        fun deviceKeyStore() = TestKeyStore.install()
    }
}
